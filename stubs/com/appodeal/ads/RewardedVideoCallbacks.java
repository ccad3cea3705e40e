package com.appodeal.ads;

/** Stand-in for the Appodeal ad SDK's rewarded video listener. */
public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();
    void onRewardedVideoFailedToLoad();
    void onRewardedVideoShown();
    void onRewardedVideoFinished(int amount, String name);
    void onRewardedVideoClosed(boolean finished);
}
