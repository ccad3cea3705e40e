/*
 * Bit masks track which ad types were initialised and which are loaded; showing clears the loaded
 * bit, so each cache allows one show.
 */
package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad SDK, which no registry serves. No ad network is reached: caching
 * an initialised ad type loads it at once, and showing it reports shown (and finished, for a
 * rewarded video) and closed.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int REWARDED_VIDEO = 128;

    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";

    private static int initialized;
    private static int loaded;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    /**
     * These bodies are empty, whereas the SDK's calls change its permission check, test mode and
     * resume handling.
     */
    public static void disableLocationPermissionCheck() {
    }

    public static void setTesting(boolean testing) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        initialized |= adTypes;
    }

    public static void cache(Activity activity, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0) {
            if (load(INTERSTITIAL))
                interstitialCallbacks.onInterstitialLoaded(false);
            else
                interstitialCallbacks.onInterstitialFailedToLoad();
        }
        if ((adTypes & REWARDED_VIDEO) != 0) {
            if (load(REWARDED_VIDEO))
                rewardedVideoCallbacks.onRewardedVideoLoaded();
            else
                rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
        }
    }

    private static boolean load(int adType) {
        if ((initialized & adType) == 0)
            return false;
        loaded |= adType;
        return true;
    }

    public static boolean isLoaded(int adType) {
        return (loaded & adType) != 0;
    }

    public static boolean show(Activity activity, int adType) {
        if (!isLoaded(adType))
            return false;
        if (adType == REWARDED_VIDEO) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_NAME);
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        } else {
            interstitialCallbacks.onInterstitialShown();
            interstitialCallbacks.onInterstitialClosed();
        }
        loaded &= ~adType;
        return true;
    }
}
