// Stand-in for the ad SDK's remote reward item.
package app.vendor.services.core.internal.ads;

import android.os.RemoteException;

public interface RemoteRewardItem {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
