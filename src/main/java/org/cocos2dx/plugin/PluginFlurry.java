/*
 * Sets up Flurry analytics once, with its own log output off and uncaught exceptions captured, and
 * records the app version name; sessions and event logging then go straight to FlurryAgent using
 * the activity from PluginBox.
 */
package org.cocos2dx.plugin;

import com.flurry.android.FlurryAgent;

public class PluginFlurry extends PluginBase
{
    private static PluginFlurry _instance;
    private static String TAG = "PluginFlurry";

    // Flurry initialization:
    public static void init(String apiKey, String versionName)
    {
        // Repeat calls return here, so a later key and version name are ignored.
        if(_instance != null)
            return;

        _instance = new PluginFlurry();
        PluginBox.addListener(_instance);

        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .build(PluginBox.getActivity(), apiKey);

        FlurryAgent.setVersionName(versionName);
    }

    // Session:
    public static void startSession()
    {
        FlurryAgent.onStartSession(PluginBox.getActivity());
    }

    public static void endSession()
    {
        FlurryAgent.onEndSession(PluginBox.getActivity());
    }

    // Event logging:
    public static void logEvent(String event)
    {
        FlurryAgent.logEvent(event);
    }

    private PluginFlurry()
    {
    }
}
