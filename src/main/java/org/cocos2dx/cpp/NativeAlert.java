/*
 * Shows native alert dialogs and reports button presses back to native code. showAlert builds and
 * shows the dialog on the UI thread and waits for it. It records the dialog in a concurrent map
 * against the caller's numeric ID and returns the dialog's string form as the alert ID. A click
 * cancels the dialog and queues alertDidDismiss with that same string on the GL thread. Every
 * dismissal removes the dialog from the map, so close and isShow only see dialogs that are still
 * open.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class NativeAlert
{
    private static String LOG_TAG = NativeAlert.class.getSimpleName()+" (Java)";
	/**
	 * Maps each open dialog to the caller's ID; several dialogs may share one ID.
	 */
	private static Map<AlertDialog,Integer> dialogs = new ConcurrentHashMap<AlertDialog,Integer>();
	private static DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog,int buttonIndex)
        {
            dialog.cancel();

            // Matches the string showAlert returned for this dialog, so native code can tell which
            // alert closed.
            final String alertID = dialog + "";

            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
            {
                @Override
                public void run()
                {
                    // buttonIndex is the platform constant: -1 for positive, -2 for negative, -3
                    // for neutral.
                    NativeAlert.alertDidDismiss(alertID,buttonIndex);
                }
            });
        }
    };

	private static DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener()
    {
        public void onDismiss(DialogInterface dialog)
        {
            dialogs.remove(dialog);
        }
    };

    /** ShowAlert
     *
     * @return 'ID' окна
     */
	public static String showAlert(final String title,final String message
                                 ,final String btCancel,final String btReturn,final String btOther
                                 ,final int    dialogID)
	{
        // An empty string skips the title, the message or that button; a null argument makes
        // call() throw, and showAlert then logs and returns an empty string.
        FutureTask<AlertDialog> task = new FutureTask<AlertDialog>(new Callable<AlertDialog>()
        {
            @Override
            public AlertDialog call() throws Exception
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());

                if(!title.isEmpty())
                {
                    builder.setTitle(title);
                }

                if(!message.isEmpty())
                {
                    builder.setMessage(message);
                }

                if(!btCancel.isEmpty())
                {
                    builder.setNegativeButton(btCancel,onClick);
                    builder.setCancelable(true);
                }

                if(!btReturn.isEmpty())
                {
                    builder.setPositiveButton(btReturn,onClick);
                }
                if(!btOther.isEmpty())
                {
                    builder.setNeutralButton(btOther, onClick);
                }

                AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(onDismiss);
                dialog.show();
                return dialog;
            }
        });

		try
		{
            Cocos2dxHelper.getActivity().runOnUiThread(task);
			// get() waits until the UI thread has run the task, so callers must be off the UI
			// thread.
			AlertDialog ad  = task.get();
                        dialogs.put(ad,dialogID);

			return ad+"";
		}
		catch(Exception e)
		{
			Log.d(LOG_TAG,"showAlert:",e);
			return "";
		}
	}

	public static void close(int dialogID) 
	{
		Set<Entry<AlertDialog,Integer>> arySet = dialogs.entrySet();

		for(final Iterator<Entry<AlertDialog,Integer>> iter = arySet.iterator();iter.hasNext();)
		{
			Entry<AlertDialog,Integer> entry = iter.next();
			// The Integer unboxes, so IDs compare by value; every dialog with this ID is
			// dismissed, and onDismiss then removes it from the map during the iteration.
			if(entry.getValue() == dialogID)
			{
				entry.getKey().dismiss();
			}
		}
	}

	/**
	 * True while any tracked, undismissed dialog carries the ID.
	 */
	public static boolean isShow(int dialogId) 
	{
		Set<Entry<AlertDialog,Integer>> arySet = dialogs.entrySet();

		for(final Iterator<Entry<AlertDialog,Integer>> iter = arySet.iterator();iter.hasNext();)
		{
			Entry<AlertDialog,Integer> entry = iter.next();
			if(entry.getValue() == dialogId)
			{
				return true;
			}
		}

		return false;		
	}

	/**
	 * Implemented in native code; in this class it is called only on the GL thread through
	 * queueEvent.
	 */
	private static native void alertDidDismiss(String alertID,int buttonIdx);
}
