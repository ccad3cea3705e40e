package org.cocos2dx.plugin;

import android.content.Intent;

/**
 * Base of every plugin that PluginBox holds. Each event does nothing unless a plugin overrides it.
 */
public class PluginBase
{
    void onStart() {}

    void onStop() {}

    void onResume() {}

    void onPause() {}

    void onDestroy() {}

    void onBackPressed() {}

    /**
     * Returns whether this plugin consumed the result.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
