/*
 * Bridges the Appodeal ads SDK to native game code for interstitial and rewarded video ads. init
 * creates one instance, registers it with PluginBox for lifecycle events, sets SDK callbacks that
 * forward each ad event to the matching native method, and then initializes the SDK for both ad
 * types. The cache and show methods use the activity held by PluginBox, so PluginBox.onCreate must
 * have received it first.
 */
package org.cocos2dx.plugin;

import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;

public class PluginAppodeal extends PluginBase
{
    private static PluginAppodeal _instance;
    private static String TAG = "PluginAppodeal";

    // Native callbacks:
    private static native void nOnInterstitialLoaded(boolean isPrecache);
    private static native void nOnInterstitialFailedToLoad();
    private static native void nOnInterstitialShown();
    private static native void nOnInterstitialClicked();
    private static native void nOnInterstitialClosed();

    /**
     * Rewarded events pass the SDK's reward amount and name, and the finished flag on close, to
     * native code unchanged.
     */
    private static native void nOnRewardedVideoLoaded();
    private static native void nOnRewardedVideoFailedToLoad();
    private static native void nOnRewardedVideoShown();
    private static native void nOnRewardedVideoFinished(int amount, String name);
    private static native void nOnRewardedVideoClosed(boolean finished);

    // Initialization:
    public static void init(String appKey)
    {
        // A repeat call returns here, so callbacks are set and the SDK initialized only once; a
        // later appKey is ignored.
        if(_instance != null)
            return;

        _instance = new PluginAppodeal();
        // Registering lets PluginBox.onResume reach onResume below.
        PluginBox.addListener(_instance);

        // Appodeal configuration:
        Appodeal.disableLocationPermissionCheck();

        Appodeal.setTesting(false);

        // Set before initialize, so the callbacks are in place when the SDK starts reporting
        // events.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                nOnInterstitialLoaded(isPrecache);
            }

            @Override
            public void onInterstitialFailedToLoad() {
                nOnInterstitialFailedToLoad();
            }

            @Override
            public void onInterstitialShown() {
                nOnInterstitialShown();
            }

            @Override
            public void onInterstitialClicked() {
                nOnInterstitialClicked();
            }

            @Override
            public void onInterstitialClosed() {
                nOnInterstitialClosed();
            }
        });

        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded() {
                nOnRewardedVideoLoaded();
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                nOnRewardedVideoFailedToLoad();
            }

            @Override
            public void onRewardedVideoShown() {
                nOnRewardedVideoShown();
            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {
                nOnRewardedVideoFinished(amount, name);
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
                nOnRewardedVideoClosed(finished);
            }
        });

        // The bitwise OR combines both ad type flags so one call enables interstitial and rewarded
        // video together.
        Appodeal.initialize(PluginBox.getActivity(), appKey, Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
    }

    // Caching (cache both types):
    public static void cacheAd()
    {
        // Results of caching arrive through the loaded and failed-to-load callbacks set in init.
        Appodeal.cache(PluginBox.getActivity(), Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
    }

    // Show:
    public static boolean showInterstitial() {

        // Only a loaded ad is shown; otherwise false is returned at once and nothing is scheduled.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            PluginBox.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    boolean shownSuccess = Appodeal.show(PluginBox.getActivity(), Appodeal.INTERSTITIAL);
                    if(!shownSuccess)
                        Log.d( "Appodeal", "show function return false" );
                }
            });

            // True means the show was posted to the UI thread, not that it succeeded; a false
            // result from Appodeal.show is only logged.
            return true;
        }

        return false;
    }

    public static boolean showReward() {

        // Same flow as showInterstitial, for rewarded video.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            PluginBox.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    boolean shownSuccess = Appodeal.show(PluginBox.getActivity(), Appodeal.REWARDED_VIDEO);
                    if(!shownSuccess)
                        Log.d( "Appodeal", "show function return false" );
                }
            });

            return true;
        }

        return false;
    }

    private PluginAppodeal()
    {
    }

    //region Activity events:
    @Override
    public void onResume() {
        Appodeal.onResume(PluginBox.getActivity(), Appodeal.BANNER);
    }
    //endregion
}
