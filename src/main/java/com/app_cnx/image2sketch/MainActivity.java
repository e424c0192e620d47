/*
 * Turns a photo from the camera or the gallery into a sketch and shows it. The pick button opens a
 * picker dialog. Its rows lead to the gallery, or to the camera once the camera permission is
 * granted, and both answers arrive in onActivityResult. showSketch packs the Bitmap into an OpenCV
 * Mat and runs it through the one SketchProcessor that onCreate builds from a fresh model copy. It
 * then unpacks the result into the ImageView.
 */
package com.app_cnx.image2sketch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.ui.dialog.DismissOnlyListener;
import app.ui.dialog.ImagePickerDialogListener;
import app.ui.dialog.NoOpDialogListener;
import app.ui.dialog.SketchProcessor;

import com.unity3d.services.core.properties.ClientProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class MainActivity extends Activity {
    /**
     * Matched in onActivityResult to tell a camera result from a gallery one; other codes are
     * ignored there.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    private SketchProcessor processor;
    private ImageView sketchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sketchView = findViewById(R.id.sketch);
        findViewById(R.id.pick).setOnClickListener(view -> showPicker());
        ClientProperties.setApplicationContext(getApplicationContext());
        processor = new SketchProcessor(copyModel());
    }

    /** Copies the model from the assets to the cache folder, since SketchProcessor deletes the file it loads. */
    private String copyModel() {
        // FileOutputStream truncates any earlier copy, so every onCreate writes the whole model
        // afresh.
        File model = new File(getCacheDir(), "model.onnx");
        try (InputStream in = getAssets().open("model.onnx"); OutputStream out = new FileOutputStream(model)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The failure escapes onCreate, so the activity does not start without a model.
            throw new IllegalStateException("Cannot copy the model", e);
        }
        return model.getPath();
    }

    private void showPicker() {
        CharSequence[] items = {getString(R.string.take_photott), getString(R.string.Choose_tt), getString(R.string.Cancel_tt)};
        new AlertDialog.Builder(this).setItems(items, new ImagePickerDialogListener(this, items)).show();
    }

    private void showNotice(int message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, okListener).show();
    }

    /**
     * With no output URI in the intent, the camera app returns only a small thumbnail Bitmap under
     * the "data" extra.
     */
    public static void launchCamera(MainActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the code the camera permission is requested with, as MainActivityTest checks;
        // other results are ignored.
        if (requestCode != 100) {
            return;
        }
        // An empty grantResults, as from an interrupted request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera(this);
        } else {
            showNotice(R.string.camera_refused, new DismissOnlyListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked first because a cancelled result can carry null data, which both branches
        // dereference.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            showSketch((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_GALLERY) {
            Bitmap photo = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data it cannot decode, so such a file also ends with
                // photo null.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // An unreadable file gets the same notice as one that is no image.
            }
            if (photo == null) {
                showNotice(R.string.not_an_image, new NoOpDialogListener(this));
            } else {
                showSketch(photo);
            }
        }
    }

    private void showSketch(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        // An ARGB int read little-endian gives the bytes B, G, R, A: the BGRA that processImage expects.
        ByteBuffer bgra = ByteBuffer.allocate(pixels.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        // For example, ARGB 0xFF102030 is stored as bytes 30 20 10 FF: blue 0x30, green 0x20, red
        // 0x10, alpha 0xFF.
        bgra.asIntBuffer().put(pixels);
        Mat frame = new Mat(height, width, CvType.CV_8UC4);
        frame.put(0, 0, bgra.array());

        Mat sketch = processor.processImage(frame);
        // processImage returns 3-channel BGR, and this adds full alpha in place so each pixel is 4
        // bytes again.
        Imgproc.cvtColor(sketch, sketch, Imgproc.COLOR_BGR2BGRA);
        byte[] bytes = new byte[(int) sketch.total() * 4];
        sketch.get(0, 0, bytes);
        int[] argb = new int[(int) sketch.total()];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(argb);
        // The sketch's own size is used, as it need not match the photo's.
        sketchView.setImageBitmap(Bitmap.createBitmap(argb, sketch.cols(), sketch.rows(), Bitmap.Config.ARGB_8888));
    }
}
