/*
 * Dialog click listener whose handler does nothing, so a click triggers no action of its own; the
 * activity is only stored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.app_cnx.image2sketch.MainActivity;

public class DismissOnlyListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissOnlyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
