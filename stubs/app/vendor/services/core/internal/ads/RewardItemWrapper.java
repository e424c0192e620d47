// Stand-in for the ad SDK's reward item that holds a remote item.
package app.vendor.services.core.internal.ads;

public final class RewardItemWrapper {
    public final RemoteRewardItem delegate;

    public RewardItemWrapper(RemoteRewardItem delegate) {
        this.delegate = delegate;
    }
}
