/*
 * Robolectric shadows that replace the static native callbacks of the Facebook, VK, Appodeal and
 * alert classes with Java methods that append a readable line to one shared list. A test enables
 * the shadows it needs through @Config(shadows = ...), clears the list after launching, acts, and
 * then compares the list with the expected lines in order. Each line names the source and the
 * event, and some add an argument.
 */
package org.cocos2dx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.cpp.NativeAlert;
import org.cocos2dx.plugin.PluginAppodeal;
import org.cocos2dx.plugin.PluginFacebook;
import org.cocos2dx.plugin.PluginVkontakte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Shadows that take the calls meant for the game's native side, which is not here, in order. */
public class NativeSide {
    /**
     * Static and shared by every shadow and test, so each test clears it before acting; the
     * copy-on-write list lets a callback on another thread append while the test thread reads it.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implements(PluginFacebook.class)
    public static class Facebook {
        @Implementation protected static void nOnLoginSuccess(String token) { calls.add("fb success " + token); }
        @Implementation protected static void nOnLoginFailed() { calls.add("fb failed"); }
        @Implementation protected static void nOnLoginCancel() { calls.add("fb cancel"); }
        @Implementation protected static void nOnPicture(String url) { calls.add("fb picture " + url); }
    }

    @Implements(PluginVkontakte.class)
    public static class Vkontakte {
        @Implementation protected static void nOnLoginSuccess(String token) { calls.add("vk success " + token); }
        @Implementation protected static void nOnLoginFailed() { calls.add("vk failed"); }
        @Implementation protected static void nOnLoginCancel() { calls.add("vk cancel"); }
        @Implementation protected static void nOnPicture(String url) { calls.add("vk picture " + url); }
    }

    @Implements(PluginAppodeal.class)
    public static class Appodeal {
        /**
         * isPrecache is not recorded, so a precache load and a normal load give the same line.
         */
        @Implementation protected static void nOnInterstitialLoaded(boolean isPrecache) { calls.add("interstitial loaded"); }
        @Implementation protected static void nOnInterstitialFailedToLoad() { calls.add("interstitial failed"); }
        @Implementation protected static void nOnInterstitialShown() { calls.add("interstitial shown"); }
        @Implementation protected static void nOnInterstitialClicked() { calls.add("interstitial clicked"); }
        @Implementation protected static void nOnInterstitialClosed() { calls.add("interstitial closed"); }
        @Implementation protected static void nOnRewardedVideoLoaded() { calls.add("reward loaded"); }
        @Implementation protected static void nOnRewardedVideoFailedToLoad() { calls.add("reward failed"); }
        @Implementation protected static void nOnRewardedVideoShown() { calls.add("reward shown"); }
        /**
         * The amount and name are dropped; only the fact that the reward finished is recorded,
         * while the closed line keeps its flag.
         */
        @Implementation protected static void nOnRewardedVideoFinished(int amount, String name) { calls.add("reward finished"); }
        @Implementation protected static void nOnRewardedVideoClosed(boolean finished) { calls.add("reward closed " + finished); }
    }

    @Implements(NativeAlert.class)
    public static class Alert {
        /**
         * Records the alert id and the button index; for example, id "abc" with the positive
         * button, whose index is -1, gives "abc -1".
         */
        @Implementation protected static void alertDidDismiss(String alertID, int buttonIdx) { calls.add(alertID + " " + buttonIdx); }
    }
}
