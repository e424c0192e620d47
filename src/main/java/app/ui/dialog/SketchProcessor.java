/*
 * Turns a photo into a sketch with an ONNX network run through OpenCV's DNN module. The
 * constructor reads the model and then deletes its file. processImage converts the frame to BGR
 * and letterboxes it onto a white square whose side depends on free device memory. It then runs
 * the network once and applies CLAHE to the first output image, returning a three-channel 8-bit
 * Mat.
 */
package app.ui.dialog;

import support.compat.app.Helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.unity3d.services.core.properties.ClientProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.dnn.Dnn;
import org.opencv.dnn.Net;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;

public class SketchProcessor {
    /**
     * Read once in the constructor and reused for every processImage call.
     */
    public Net net;

    static {
        // Runs once when the class is first loaded, before any instance is built.
        Helpers.initialize();
    }

    public SketchProcessor(String modelPath) {
        Log.d("sketchapp", "Load model " + modelPath);
        net = Dnn.readNetFromONNX(modelPath);
        Log.d("sketchapp", "Finishload");
        // The model file is removed right after loading, so a later SketchProcessor given the same
        // path finds no file there.
        new File(modelPath).delete();
    }

    // Scales the image to fit and centers it on a white square canvas of the given size.
    public final Mat letterbox(Mat mat, int size) {
        // The longer side sets the scale: an 800x600 frame with size 400 gets scale 0.5, becomes
        // 400x300 and is placed at x 0, y 50.
        int width = mat.cols();
        int height = mat.rows();
        double scale = height > width ? (float) size / height : (float) size / width;
        // Resizes the input Mat in place, so the caller's Mat is changed as well.
        Imgproc.resize(mat, mat, new Size(0.0, 0.0), scale, scale);
        Scalar white = new Scalar(255.0, 255.0, 255.0);
        // The canvas takes the input's type so that copyTo into the region below has matching
        // channels.
        Mat canvas = new Mat(size, size, mat.type(), white);
        int xOffset = (int) ((size - (float) mat.cols()) / 2f);
        int yOffset = (int) ((size - (float) mat.rows()) / 2f);
        Mat roi = canvas.submat(new Rect(xOffset, yOffset, mat.cols(), mat.rows()));
        mat.copyTo(roi);
        return canvas;
    }

    public Mat processImage(Mat frame) {
        Log.d("sketchapp", " run_program");
        Imgproc.cvtColor(frame, frame, Imgproc.COLOR_BGRA2BGR);

        // Check memory
        ActivityManager actManager = (ActivityManager) ClientProperties.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // Dividing by 0x100000 converts bytes to MiB, so the thresholds below are in MiB.
        long totalMemory = memInfo.totalMem / 0x100000L;
        long availableMemory = memInfo.availMem / 0x100000L;
        Log.d("sketchapp", "total " + totalMemory + " " + availableMemory);
        int targetSize;
        // Tiers: up to 500 MiB free gives 400, 501 to 799 gives 480, and 800 or more gives 600.
        if (availableMemory <= 500) {
            targetSize = 400;
            frame = letterbox(frame, targetSize);
        } else if (availableMemory > 500 && availableMemory < 800) {
            targetSize = 480;
            frame = letterbox(frame, targetSize);
        } else {
            targetSize = 600;
            frame = letterbox(frame, targetSize);
        }

        double[] mean = {0.0, 0.0, 0.0, 0.0};
        // Scales pixels by 1/255 with zero mean, no channel swap and no crop, keeping the
        // letterboxed size.
        Mat blob = Dnn.blobFromImage(
                frame,
                0.00392156862745098,
                new Size(frame.cols(), frame.rows()),
                new Scalar(mean[0], mean[1], mean[2], mean[3]),
                false,
                false);

        net.setInput(blob);
        Mat prediction = net.forward();
        ArrayList<Mat> stacks = new ArrayList<>();
        Dnn.imagesFromBlob(prediction, stacks);
        // Only the first image of the network output is used.
        Mat dst = stacks.get(0);
        Mat matresult = dst;
        // Converts to 8-bit without scaling, and OpenCV saturates out-of-range values to 0..255.
        matresult.convertTo(matresult, CvType.CV_8U, 1.0, 0.0);
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // The clip limit falls in [0.88, 1.2), e.g. nextFloat 0.5 gives 1.04, so repeated calls on
        // the same frame can differ slightly in contrast.
        float random = current.nextFloat() * (0.32000005f) + 0.88f;
        // Contrast enhancement with a randomly chosen clip limit
        CLAHE clahe = Imgproc.createCLAHE();
        clahe.setClipLimit(random);
        clahe.apply(matresult, matresult);
        // Expands the single-channel result to three channels for the caller.
        Imgproc.cvtColor(matresult, matresult, Imgproc.COLOR_GRAY2BGR);
        return matresult;
    }
}
