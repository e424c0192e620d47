// Stand-in for the ad SDK's wrapper of an object handed across a binder.
package app.vendor.services.core.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteWrapper extends IInterface {
    String DESCRIPTOR = "app.vendor.services.core.dynamic.RemoteWrapper";

    abstract class Stub extends Binder implements RemoteWrapper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteWrapper asInterface(IBinder binder) {
            // A binder from another process gives null here, whereas generated AIDL stubs wrap it
            // in a proxy.
            return binder == null ? null : (RemoteWrapper) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
