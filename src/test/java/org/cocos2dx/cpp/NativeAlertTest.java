/*
 * Robolectric tests of NativeAlert: an alert is shown from a worker thread, a button press reaches
 * the native alertDidDismiss shadow and closes the alert, close dismisses the alerts that share
 * one dialog id, and empty text is left out, while a null title shows nothing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.cocos2dx.NativeSide;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.Alert.class)
public class NativeAlertTest {

    @Before
    public void launch() {
        Robolectric.setupActivity(AppActivity.class);
        // The call list is static, so it is cleared after launch to hold only this test's calls.
        NativeSide.calls.clear();
    }

    /** The game calls showAlert from its own thread, which waits while the UI thread builds the dialog. */
    private static String show(String title, String cancel, int dialogID) throws Exception {
        FutureTask<String> task = new FutureTask<>(() -> NativeAlert.showAlert(title, "message", cancel, "OK", "", dialogID));
        new Thread(task).start();
        // The worker posts the dialog to the main looper and waits, and the test runs on that
        // looper, so it is idled until the task finishes; blocking on get alone would never
        // return.
        while (!task.isDone())
            shadowOf(Looper.getMainLooper()).idle();
        return task.get();
    }

    @Test
    public void buttonPressReachesNativeAndClosesTheAlert() throws Exception {
        String id = show("Title", "Cancel", 1);
        // A shown alert returns a non-empty id, which later tags its dismiss call.
        assertNotEquals("", id);
        assertTrue(NativeAlert.isShow(1));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button's index is -1, so the one call is the id followed by -1.
        assertEquals(Arrays.asList(id + " -1"), NativeSide.calls);
        assertFalse(dialog.isShowing());
        assertFalse(NativeAlert.isShow(1));
    }

    @Test
    public void closeDismissesEveryAlertWithThatId() throws Exception {
        show("A", "Cancel", 2);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        show("B", "Cancel", 2);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A third alert with another id shows that close matches alerts by their dialog id.
        show("C", "Cancel", 3);

        NativeAlert.close(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.isShowing() || second.isShowing() || NativeAlert.isShow(2));
        assertTrue(NativeAlert.isShow(3));
    }

    @Test
    public void emptyPartsAreLeftOutAndNullShowsNothing() throws Exception {
        show("", "", 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals("", String.valueOf(shadowOf(dialog).getTitle()));
        // An empty cancel label leaves the negative button hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // A null title makes showAlert return an empty id without showing anything, so isShow
        // stays false for that dialog id.
        assertEquals("", show(null, "", 5));
        assertFalse(NativeAlert.isShow(5));
    }
}
