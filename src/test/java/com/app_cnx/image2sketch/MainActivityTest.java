/*
 * Drives MainActivity end to end under Robolectric with the real model. Each test builds the
 * activity, clicks the pick button and taps a picker row by its text. It then plays the system's
 * part by handing a result back through the shadow, and reads the sketch from the ImageView as a
 * Bitmap. Requests and dialogs are inspected through the shadows rather than shown.
 */
package com.app_cnx.image2sketch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // setup runs onCreate, so the model is copied and the processor built before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /** Opens the picker with the button and taps the item with the given text. */
    private void pick(int item) {
        activity.findViewById(R.id.pick).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The row is found by its text, not its position, so reordering the picker rows does not
        // break the tests.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(activity.getString(item)));
    }

    private Bitmap sketchOfPickedFile(File file) {
        pick(R.string.Choose_tt);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        // receiveResult looks up the request code this intent was started with, so the answer
        // arrives as a gallery result.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shownSketch();
    }

    private Bitmap shownSketch() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.sketch)).getDrawable()).getBitmap();
    }

    private static File png(int grey) throws Exception {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // grey * 0x010101 puts the same value in red, green and blue, so 30 gives
                // 0x1E1E1E, a flat grey picture.
                image.setRGB(x, y, grey * 0x010101);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void aPhotoFromTheGalleryIsShownAsASketch() throws Exception {
        Bitmap dark = sketchOfPickedFile(png(30));
        // A 60x40 photo comes back as a 400x400 sketch, so the sketch size does not follow the
        // photo.
        assertEquals(400, dark.getWidth());
        assertEquals(400, dark.getHeight());
        Bitmap light = sketchOfPickedFile(png(220));
        assertEquals(400, light.getWidth());
        // The centre holds the photo: the dark photo's sketch is darker there than the light one's.
        assertTrue((dark.getPixel(200, 200) & 0xFF) < (light.getPixel(200, 200) & 0xFF));
    }

    @Test
    public void takingAPhotoNeedsTheCameraPermission() {
        pick(R.string.take_photott);
        // Without the permission, the camera row asks for CAMERA with code 100. Robolectric
        // records that request as a started ACTION_REQUEST_PERMISSIONS activity, and no camera
        // intent follows it.
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // Once the permission is granted, the same row starts the camera directly, with no new
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(R.string.take_photott);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // An all-zero 32x24 thumbnail, delivered under the "data" extra as a camera app does,
        // still yields a 400-wide sketch.
        Bitmap thumbnail = Bitmap.createBitmap(new int[32 * 24], 32, 24, Bitmap.Config.ARGB_8888);
        Intent result = new Intent().putExtra("data", thumbnail);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(400, shownSketch().getWidth());
    }

    @Test
    public void permissionResultStartsTheCameraOrShowsANotice() {
        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.camera_refused), shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the notice is closed before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }

    @Test
    public void cancelAndCancelledResultsDoNothing() {
        // Cancel starts nothing, and once the looper runs the picker dialog is no longer showing.
        pick(R.string.Cancel_tt);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        pick(R.string.Choose_tt);
        // A cancelled result with null data must leave the ImageView empty, since onActivityResult
        // returns before reading data.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(((ImageView) activity.findViewById(R.id.sketch)).getDrawable());
    }

    @Test
    public void anUnreadableFileShowsANotice() throws Exception {
        // By default Robolectric's BitmapFactory turns any bytes into a bitmap; this makes
        // undecodable data give null, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = File.createTempFile("note", ".png");
        Files.writeString(text.toPath(), "no image");
        pick(R.string.Choose_tt);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.not_an_image), shadowOf(notice).getMessage().toString());
    }
}
