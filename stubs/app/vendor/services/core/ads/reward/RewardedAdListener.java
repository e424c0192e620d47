// Stand-in for the ad SDK's rewarded-ad callbacks.
package app.vendor.services.core.ads.reward;

import app.vendor.services.core.internal.ads.RewardItemWrapper;

public interface RewardedAdListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdLoaded();

    void onRewarded(RewardItemWrapper rewardItem);

    void onAdFailedToLoad(int errorCode);

    void onVideoStarted();

    void onVideoCompleted();
}
