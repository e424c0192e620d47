/*
 * Relays rewarded-ad lifecycle events from the adapter to a remote listener. Each callback fetches
 * a listener through AbstractAdViewAdapter.zza(adapter) and casts it to RewardedListenerProxy. It
 * then runs the main-thread check, logs the event and calls the matching method on the proxy's
 * remoteListener, passing the adapter wrapped in a ValueWrapper. A RemoteException from that
 * remote call is logged and swallowed, so the caller never sees a binder failure. When zza returns
 * null, every callback throws a NullPointerException instead, and onAdClosed also calls the
 * two-argument zza overload with null after forwarding.
 */
package ads.mediation;

import support.compat.app.Helpers;

import android.os.RemoteException;

import app.vendor.services.core.ads.reward.RewardedAdListener;
import app.vendor.services.core.ads.reward.mediation.RewardedMediationListener;
import app.vendor.services.core.dynamic.ValueWrapper;
import app.vendor.services.core.internal.ads.RemoteRewardItem;
import app.vendor.services.core.internal.ads.RemoteRewardedListener;
import app.vendor.services.core.internal.ads.RewardItemData;
import app.vendor.services.core.internal.ads.RewardItemWrapper;
import app.vendor.services.core.internal.ads.RewardedListenerProxy;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class MediationAdForwarder implements RewardedAdListener {
    /**
     * Used both to look up the listener on each event and as the event source wrapped for the
     * remote side; no listener is cached in this class.
     */
    public final AbstractAdViewAdapter adapter;

    public MediationAdForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClosed() {
        // Looked up fresh on every event rather than stored, so whatever zza returns at that
        // moment is the target.
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        // A RewardedMediationListener of any other implementation makes this cast throw
        // ClassCastException before the null check is reached.
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onAdClosed.");
            try {
                listener.remoteListener.onAdClosed(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                // Binder failures only reach the log: the event is dropped, the method returns
                // normally, and the trailing zza(adapter, null) call below still runs.
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            // throw null raises a NullPointerException, so a close with no listener fails at once
            // and skips the trailing zza call.
            throw null;
        }
        // Reached only after the close was forwarded or its failure logged, and it passes null to
        // the two-argument zza overload.
        AbstractAdViewAdapter.zza(adapter, null);
    }

    @Override
    public final void onAdLeftApplication() {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onAdLeftApplication.");
            try {
                listener.remoteListener.onAdLeftApplication(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            // As in every callback here, a missing listener ends the call with a
            // NullPointerException.
            throw null;
        }
    }

    @Override
    public final void onAdOpened() {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onAdOpened.");
            try {
                listener.remoteListener.onAdOpened(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onAdLoaded() {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onAdLoaded.");
            try {
                listener.remoteListener.onAdLoaded(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onRewarded(RewardItemWrapper rewardItem) {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onRewarded.");
            try {
                // A null reward item still produces a reward event, using the default
                // RewardItemData("", 1).
                if (rewardItem != null) {
                    RemoteRewardedListener remote = listener.remoteListener;
                    ValueWrapper<AbstractAdViewAdapter> wrapper = new ValueWrapper<>(adapter);
                    RemoteRewardItem item = rewardItem.delegate;
                    // The type and amount are read separately. A RemoteException on either leaves
                    // that field at its default (null type, amount 0) while the other is still
                    // read, e.g. getType failing and getAmount returning 5 sends
                    // RewardItemData(null, 5).
                    String type = null;
                    if (item != null) {
                        try {
                            type = item.getType();
                        } catch (RemoteException e) {
                            Helpers.logWarning("Could not forward getType to RewardItem", e);
                        }
                    }
                    // The delegate is read a second time. A null delegate gives amount 0, just as
                    // it gave type null above.
                    RemoteRewardItem amountItem = rewardItem.delegate;
                    int amount = 0;
                    if (amountItem != null) {
                        try {
                            amount = amountItem.getAmount();
                        } catch (RemoteException e2) {
                            Helpers.logWarning("Could not forward getAmount to RewardItem", e2);
                        }
                    }
                    // The outer catch covers only this call and the null-item branch, because
                    // getter failures are handled above as warnings.
                    remote.onRewarded(wrapper, new RewardItemData(type, amount));
                } else {
                    listener.remoteListener.onRewarded(new ValueWrapper<>(adapter), new RewardItemData("", 1));
                }
            } catch (RemoteException e3) {
                Helpers.logError("#007 Could not call remote method.", e3);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onAdFailedToLoad.");
            try {
                // The error code is passed to the remote listener unchanged.
                listener.remoteListener.onAdFailedToLoad(new ValueWrapper<>(adapter), errorCode);
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onVideoStarted() {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onVideoStarted.");
            try {
                listener.remoteListener.onVideoStarted(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final void onVideoCompleted() {
        RewardedMediationListener mediationListener = AbstractAdViewAdapter.zza(adapter);
        RewardedListenerProxy listener = (RewardedListenerProxy) mediationListener;
        if (listener != null) {
            Helpers.checkMainThread("#008 Must be called on the main UI thread.");
            Helpers.logDebug("Adapter called onVideoCompleted.");
            try {
                listener.remoteListener.onVideoCompleted(new ValueWrapper<>(adapter));
            } catch (RemoteException e) {
                Helpers.logError("#007 Could not call remote method.", e);
            }
        } else {
            throw null;
        }
    }
}
