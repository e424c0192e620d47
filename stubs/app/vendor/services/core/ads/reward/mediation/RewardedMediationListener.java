// Stand-in for the ad SDK's rewarded mediation listener type.
package app.vendor.services.core.ads.reward.mediation;

public interface RewardedMediationListener {
}
