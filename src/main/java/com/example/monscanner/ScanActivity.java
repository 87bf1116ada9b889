package com.example.monscanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.opencv.android.OpenCVLoader;

/**
 * Start of the app: a caller hands the page to edit as the Intent's data Uri and gets back the
 * saved page's Uri under "scan_result". The page is kept at StoragePaths.scanTempPath while it is
 * edited.
 */
public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads OpenCV's native code before the edit screen can use it.
        OpenCVLoader.initDebug();
        File page = new File(StoragePaths.scanTempPath);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // The page is copied on every create, including a recreation, and replaces any earlier
            // copy.
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The page cannot be read: the caller gets RESULT_CANCELED.
            finish();
            return;
        }
        // Checked only after the copy, so a recreated screen still finds the page at scanTempPath.
        if (savedInstanceState != null) {
            // The FragmentManager has restored the edit screen.
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable("scannedResult", Uri.fromFile(page));
        EditionFragment editionFragment = new EditionFragment();
        editionFragment.setArguments(arguments);
        // android.R.id.content is also the id the tests use to find this fragment again.
        getFragmentManager().beginTransaction().add(android.R.id.content, editionFragment).commit();
    }

    /**
     * Returns a copy of the bitmap that fits inside width x height and keeps its proportions.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // For example, a 200 x 100 page in 320 x 400 gives min(1.6, 4.0) = 1.6 and a copy of 320 x
        // 160.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // A page that already fits comes back as itself; the copy keeps the preview's filters out
        // of the page.
        return scaled == bitmap ? bitmap.copy(bitmap.getConfig(), true) : scaled;
    }

    /**
     * Deletes the page kept at StoragePaths.scanTempPath.
     */
    public void releaseResources() {
        new File(StoragePaths.scanTempPath).delete();
    }
}
