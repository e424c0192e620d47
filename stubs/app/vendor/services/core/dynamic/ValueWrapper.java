// Stand-in for the ad SDK's local wrapper of a value.
package app.vendor.services.core.dynamic;

public final class ValueWrapper<T> extends RemoteWrapper.Stub {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
