// Stand-in for the ad SDK's mediation listener that holds the remote listener.
package app.vendor.services.core.internal.ads;

import app.vendor.services.core.ads.reward.mediation.RewardedMediationListener;

public final class RewardedListenerProxy implements RewardedMediationListener {
    public final RemoteRewardedListener remoteListener;

    public RewardedListenerProxy(RemoteRewardedListener remoteListener) {
        this.remoteListener = remoteListener;
    }
}
