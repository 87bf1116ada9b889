/*
 * Stand-in for Utils of OpenCV's Android part, which ships only in OpenCV's Android build: copies
 * pixels between an ARGB_8888 Bitmap and a Mat, as RGBA bytes.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    /**
     * Fills mat with the bitmap's pixels as an RGBA CV_8UC4 Mat of its size.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        // This assumes ARGB_8888. OpenCV's version also accepts RGB_565 bitmaps, whose pixels this
        // buffer size does not match.
        ByteBuffer pixels = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
        bmp.copyPixelsToBuffer(pixels);
        mat.create(bmp.getHeight(), bmp.getWidth(), CvType.CV_8UC4);
        mat.put(0, 0, pixels.array());
    }

    /**
     * Writes a CV_8UC1, CV_8UC3 or CV_8UC4 Mat into a bitmap of its size.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        Mat rgba = mat;
        if (mat.channels() == 1) {
            rgba = new Mat();
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            rgba = new Mat();
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        }
        // There is no size check here, whereas OpenCV's version throws when the bitmap's size
        // differs from the Mat's.
        byte[] pixels = new byte[(int) rgba.total() * 4];
        rgba.get(0, 0, pixels);
        bmp.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
    }
}
