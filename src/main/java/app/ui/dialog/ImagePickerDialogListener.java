/*
 * Handles a choice in an image-source dialog by comparing the clicked item's text against three
 * string resources. The take-photo entry checks camera permission and then either requests it or
 * dismisses the dialog and launches the camera through MainActivity. The choose entry dismisses
 * and starts the activity's image pick, and the cancel entry only dismisses.
 */
package app.ui.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.app_cnx.image2sketch.MainActivity;
import com.app_cnx.image2sketch.R;

import androidx.core.content.ContextCompat;

public class ImagePickerDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    /**
     * Must be the same array the dialog shows, because which indexes into it; an item matching
     * none of the three texts is ignored.
     */
    public final CharSequence[] items;

    public ImagePickerDialogListener(MainActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean result = false;
        // Matching is by text, so items must hold exactly the resource strings currently loaded.
        if (items[which].equals(activity.getResources().getText(R.string.take_photott).toString())) {
            // Above API 23 the activity's own permission check is used and ContextCompat is used
            // otherwise. Both branches request code 100 when permission is missing.
            if (Build.VERSION.SDK_INT > 23) {
                result = activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    // The dialog stays open while permission is asked for, and the camera is not
                    // launched on this path.
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    dialog.dismiss();
                    MainActivity.launchCamera(activity);
                }
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                dialog.dismiss();
                MainActivity.launchCamera(activity);
            }
        } else if (items[which].equals(activity.getResources().getText(R.string.Choose_tt).toString())) {
            dialog.dismiss();
            activity.pickImage();
        } else if (items[which].equals(activity.getResources().getText(R.string.Cancel_tt).toString())) {
            dialog.dismiss();
        }
    }
}
