/*
 * Groups small static helpers for building strings, reading a binder interface from a Parcel and
 * inserting into a map after two checks.
 */
package app.util.text;

import support.compat.app.Helpers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.vendor.services.core.dynamic.RemoteWrapper;
import app.vendor.services.core.internal.ads.RegistryEntry;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtil {

    public static int sumLength(String value, int base) {
        // String.valueOf turns null into "null", so sumLength(null, 10) returns 14 and
        // sumLength("abc", 2) returns 5.
        return String.valueOf(value).length() + base;
    }

    public static RemoteException createRemoteException(String message, Throwable cause) {
        // The message and cause go only to the log; the returned exception carries neither.
        Helpers.logFailure(message, cause);
        return new RemoteException();
    }

    public static RemoteWrapper readInterface(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        RemoteWrapper result = RemoteWrapper.Stub.asInterface(binder);
        // Recycles the parcel it was handed, so the caller must not use that Parcel afterwards.
        parcel.recycle();
        return result;
    }

    public static String joinWithNumber(int initialCapacity, String prefix, int number) {
        // initialCapacity only presizes the buffer and never changes the output, e.g. (8, "id", 7)
        // gives "id7".
        return new StringBuilder(initialCapacity).append(prefix).append(number).toString();
    }

    public static String joinPair(int initialCapacity, String left, String right) {
        return new StringBuilder(initialCapacity).append(left).append(right).toString();
    }

    public static String joinTriple(int initialCapacity, String first, String second, String third) {
        return new StringBuilder(initialCapacity).append(first).append(second).append(third).toString();
    }

    public static String concat(String left, String right) {
        // Java concatenation writes a null operand as "null".
        return left + right;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        // Appends to the caller's builder and returns its whole contents, including any text it
        // already held.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderFour(int capacity, String a, String b, String c, String d) {
        // Returns the builder rather than a String so callers can keep appending.
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static void putValidated(String name, String value, RegistryEntry validator, String validatorArg, LinkedHashMap map, String key, RegistryEntry object) {
        // map.put runs only after both checks return. Name, value, validator and validatorArg are
        // checked but never stored; only object is stored under key.
        Helpers.checkNotNull(name, value);
        Helpers.checkNotNull(validator, validatorArg);
        map.put(key, object);
    }
}
