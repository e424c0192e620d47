/*
 * Dialog click listener with an empty handler; the stored activity is never read here.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.app_cnx.image2sketch.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
