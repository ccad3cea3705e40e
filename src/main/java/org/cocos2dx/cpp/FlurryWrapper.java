package org.cocos2dx.cpp;

public class FlurryWrapper
{
	  /**
	   * Accepts event names and currently records nothing.
	   */
	  public static void logEvent(String strEvent)
    {
    }
}
