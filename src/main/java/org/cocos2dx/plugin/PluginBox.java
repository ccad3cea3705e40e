/*
 * Holds the host activity and a set of plugin listeners, and fans each activity lifecycle call out
 * to every registered listener. Plugins register through addListener and reach the activity
 * through getActivity, which needs onCreate to have been passed an Activity first.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;

public class PluginBox
{
    private static final String TAG = "PluginBox";

    private static Context _context;
    /**
     * Copy-on-write set: adding a plugin twice keeps one entry, and each loop walks a snapshot, so
     * listeners added or removed during a broadcast do not disturb it.
     */
    private static CopyOnWriteArraySet<PluginBase> _listeners = new CopyOnWriteArraySet<>();

    /* Context receiving: */

    public static void onCreate(final Context context)
    {
        _context = context;
    }

    /* Lifecycle events: */

    public static void onStart()
    {
        for (PluginBase listener : _listeners)
            listener.onStart();
    }

    public static void onStop()
    {
        for (PluginBase listener : _listeners)
            listener.onStop();
    }

    public static void onResume()
    {
        for (PluginBase listener : _listeners)
            listener.onResume();
    }

    public static void onPause()
    {
        for (PluginBase listener : _listeners)
            listener.onPause();
    }

    public static void onDestroy()
    {
        for (PluginBase listener : _listeners)
            listener.onDestroy();
    }

    public static void onBackPressed()
    {
        for (PluginBase listener : _listeners)
            listener.onBackPressed();
    }

    /**
     * Every listener sees the result. Returns true when any of them consumed it.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean consumed = false;
        // The non-short-circuit |= still calls every listener after one returns true; with results
        // true then false, both run and true is returned.
        for (PluginBase listener : _listeners)
            consumed |= listener.onActivityResult(requestCode, resultCode, data);

        return consumed;
    }

    /* Common functionality: */

    public static void runOnMainThread(Runnable func)
    {
        // With no stored context the runnable runs synchronously on the calling thread instead of
        // being posted.
        if (_context != null)
            ((Activity)_context).runOnUiThread(func);
        else
        {
            Log.i(TAG, "Runnable executed in current thread.");
            func.run();
        }
    }

    public static Activity getActivity()
    {
    	return (Activity)_context;
    }

    public static Application getApplication()
    {
        // Requires onCreate to have stored a context first.
        return (Application) _context.getApplicationContext();
    }

    /* Other: */

    public static void addListener(PluginBase listener)
    {
        _listeners.add(listener);
    }

    public static void removeListener(PluginBase listener)
    {
        _listeners.remove(listener);
    }
}
