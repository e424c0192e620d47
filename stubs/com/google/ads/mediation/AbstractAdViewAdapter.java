// Stand-in for the ad SDK's mediation adapter: it only holds the rewarded mediation listener.
package com.google.ads.mediation;

import app.vendor.services.core.ads.reward.mediation.RewardedMediationListener;

public abstract class AbstractAdViewAdapter {
    private RewardedMediationListener rewardedListener;

    public static RewardedMediationListener zza(AbstractAdViewAdapter adapter) {
        return adapter.rewardedListener;
    }

    public static RewardedMediationListener zza(AbstractAdViewAdapter adapter, RewardedMediationListener listener) {
        adapter.rewardedListener = listener;
        return listener;
    }
}
