// Stand-in for the support library's helpers that the app and the ad SDK pieces call.
package support.compat.app;

import android.os.Looper;
import android.util.Log;

public final class Helpers {
    private static final String TAG = "sketchapp";

    private Helpers() {
    }

    /** Loads OpenCV's native libraries for this machine. */
    public static void initialize() {
        nu.pattern.OpenCV.loadLocally();
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logWarning(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void logError(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void logFailure(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
