// Stand-in for the ad SDK's remote rewarded-ad listener.
package app.vendor.services.core.internal.ads;

import android.os.RemoteException;

import app.vendor.services.core.dynamic.RemoteWrapper;

public interface RemoteRewardedListener {
    void onAdClosed(RemoteWrapper adapter) throws RemoteException;

    void onAdLeftApplication(RemoteWrapper adapter) throws RemoteException;

    void onAdOpened(RemoteWrapper adapter) throws RemoteException;

    void onAdLoaded(RemoteWrapper adapter) throws RemoteException;

    void onRewarded(RemoteWrapper adapter, RewardItemData item) throws RemoteException;

    void onAdFailedToLoad(RemoteWrapper adapter, int errorCode) throws RemoteException;

    void onVideoStarted(RemoteWrapper adapter) throws RemoteException;

    void onVideoCompleted(RemoteWrapper adapter) throws RemoteException;
}
