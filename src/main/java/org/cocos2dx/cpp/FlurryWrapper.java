package org.cocos2dx.cpp;

import org.cocos2dx.plugin.PluginFlurry;

public class FlurryWrapper
{
	  /**
	   * Hands the event to Flurry through PluginFlurry.
	   */
	  public static void logEvent(String strEvent)
    {
        PluginFlurry.logEvent(strEvent);
    }
}
