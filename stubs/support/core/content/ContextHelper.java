// Stand-in for the support library's permission check on older Android versions.
package support.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
