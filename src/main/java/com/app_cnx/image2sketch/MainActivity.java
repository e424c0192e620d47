package com.app_cnx.image2sketch;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class MainActivity extends Activity {
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    public static void launchCamera(MainActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }
}
