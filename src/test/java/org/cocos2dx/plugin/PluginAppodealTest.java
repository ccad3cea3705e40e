/*
 * Robolectric test of PluginAppodeal with the Appodeal SDK class in stubs, whose caching and
 * showing report to the native shadow at once.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cocos2dx.NativeSide;
import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.Appodeal.class)
public class PluginAppodealTest {

    @Test
    public void adsShowOnlyOnceCachedAndReportToNative() {
        Robolectric.setupActivity(AppActivity.class);
        NativeSide.calls.clear();
        // Nothing is cached before init, so neither ad type can be shown.
        assertFalse(PluginAppodeal.showInterstitial());
        assertFalse(PluginAppodeal.showReward());

        PluginAppodeal.init("app-key");
        Object plugin = ReflectionHelpers.getStaticField(PluginAppodeal.class, "_instance");
        PluginAppodeal.init("other-key");
        // A second init, even with another key, keeps the first instance.
        assertSame(plugin, ReflectionHelpers.getStaticField(PluginAppodeal.class, "_instance"));

        // Caching loads both types that init set up, and each load is reported to native in order.
        PluginAppodeal.cacheAd();
        assertTrue(PluginAppodeal.showInterstitial());
        assertTrue(PluginAppodeal.showReward());
        assertEquals(Arrays.asList("interstitial loaded", "reward loaded", "interstitial shown",
                "interstitial closed", "reward shown", "reward finished", "reward closed true"), NativeSide.calls);
        // Showing clears the loaded flag, so a second interstitial needs another cache.
        assertFalse(PluginAppodeal.showInterstitial());
    }
}
