/*
 * The first init call creates one PluginPhotoPicker and registers it with PluginBox; later calls
 * return without registering again.
 */
package org.cocos2dx.plugin;

public class PluginPhotoPicker extends PluginBase
{
    private static PluginPhotoPicker _instance;

    // Initialization:
    public static void init()
    {
        if(_instance != null)
            return;

        _instance = new PluginPhotoPicker();
        PluginBox.addListener(_instance);
    }

    private PluginPhotoPicker()
    {
    }
}
