/*
 * Stand-in for OpenCVLoader of OpenCV's Android part, which ships only in OpenCV's Android build:
 * it loads the native library of org.openpnp:opencv instead.
 */
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {

    public static boolean initDebug() {
        OpenCV.loadLocally();
        // Always true here, since a failed load throws, whereas OpenCV's initDebug returns false.
        return true;
    }
}
