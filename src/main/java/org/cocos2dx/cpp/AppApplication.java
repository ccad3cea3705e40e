package org.cocos2dx.cpp;

import android.app.Application;

import com.vk.sdk.VKSdk;

/**
 * The VK SDK accepts its first initialize call only from Application.onCreate, so it is made here;
 * PluginVkontakte.init's own call then returns at once.
 */
public class AppApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        VKSdk.initialize(this);
    }
}
