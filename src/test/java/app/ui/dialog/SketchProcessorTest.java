/*
 * Runs SketchProcessor with the bundled model on plain-coloured images. letterbox must scale an
 * image and centre it on a white square, and processImage must choose the sketch's side from the
 * free memory the ActivityManager reports. Each processor gets its own temporary copy of the asset
 * model.
 */
package app.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.unity3d.services.core.properties.ClientProperties;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SketchProcessorTest {
    private static SketchProcessor newProcessor() throws Exception {
        File model = File.createTempFile("model", ".onnx");
        Files.copy(Paths.get("src/main/assets/model.onnx"), model.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new SketchProcessor(model.getPath());
    }

    @Test
    public void letterboxCentresTheImageOnWhite() throws Exception {
        // 1200x800 scaled to fit 600 becomes 600x400, leaving (600 - 400) / 2 = 100 white rows
        // above it. Rows 100 to 499 hold the image, and rows 99 and 500 are white.
        Mat image = new Mat(800, 1200, CvType.CV_8UC3, new Scalar(10, 20, 30));
        Mat canvas = newProcessor().letterbox(image, 600);
        assertEquals(600, canvas.rows());
        assertEquals(600, canvas.cols());
        assertArrayEquals(new double[] {255, 255, 255}, canvas.get(99, 300), 0);
        assertArrayEquals(new double[] {10, 20, 30}, canvas.get(100, 0), 0);
        assertArrayEquals(new double[] {10, 20, 30}, canvas.get(499, 599), 0);
        assertArrayEquals(new double[] {255, 255, 255}, canvas.get(500, 300), 0);
    }

    @Test
    public void processImageSizesTheSketchByFreeMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClientProperties.setApplicationContext(context);
        SketchProcessor processor = newProcessor();
        long[][] cases = {{500, 400}, {501, 480}, {800, 600}};
        for (long[] c : cases) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            // Memory is given in MiB (0x100000 bytes). 500 MiB free gives a side of 400, 501 gives
            // 480 and 800 gives 600, so a step lies between 500 and 501.
            info.availMem = c[0] * 0x100000L;
            info.totalMem = 4096 * 0x100000L;
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
            Mat sketch = processor.processImage(new Mat(300, 200, CvType.CV_8UC4, new Scalar(40, 120, 200, 255)));
            // The 4-channel input still comes back with 3 channels.
            assertEquals(CvType.CV_8UC3, sketch.type());
            assertEquals(c[1], sketch.rows());
            assertEquals(c[1], sketch.cols());
        }
    }
}
