// Stand-in for the ad SDK's reward item as sent to the remote listener.
package app.vendor.services.core.internal.ads;

public final class RewardItemData {
    public final String type;
    public final int amount;

    public RewardItemData(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
