/*
 * Runs ScanActivity under Robolectric with native graphics. Most tests write a two-colour PNG to
 * the cache directory, start the activity on its file Uri and wait for the first preview. They
 * then click buttons and check either the preview or the page returned under "scan_result".
 * Filters, turns and saving end on real background threads, so the tests poll with waitFor before
 * checking. Colours are read at the two points that ends picks, one in each half of the longer
 * side, so a turn shows as the halves trading places.
 */
package com.example.monscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the edit screen, run as a caller starts ScanActivity and a user clicks its buttons.
 * The page is 200 x 100 unless a test gives its width: its left half LEFT, its right half RIGHT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    /**
     * LEFT and RIGHT differ in every channel, so any filter or turn changes what ends reads. LEFT
     * is the lighter in gray: with the usual 0.299/0.587/0.114 weights it comes to about 121,
     * against about 109 for RIGHT.
     */
    private static final int LEFT = Color.rgb(100, 150, 30);
    private static final int RIGHT = Color.rgb(200, 60, 120);

    /**
     * The controller is kept so that a test can recreate the activity, after which the activity
     * field must be fetched again.
     */
    private ActivityController<ScanActivity> controller;
    private ScanActivity activity;

    private void start(Uri page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).setData(page);
        // setup() runs the activity up to resumed and visible, so onCreate has copied the page and
        // added the edit screen before start returns.
        controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        activity = controller.get();
    }

    private void startOnPage() throws IOException {
        startOnPage(200);
    }

    /** Starts on a page width x 100, its left half LEFT, its right half RIGHT. */
    private void startOnPage(int width) throws IOException {
        Bitmap page = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(LEFT);
        int[] right = new int[width / 2 * 100];
        Arrays.fill(right, RIGHT);
        // The stride and width are both width / 2, starting at x = width / 2. For width 200 a 100
        // x 100 block fills columns 100 to 199.
        page.setPixels(right, 0, width / 2, width / 2, 0, width / 2, 100);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start(Uri.fromFile(file));
        // The first preview is built off the main thread, so the view has no bitmap until the loop
        // below has drained its result.
        waitFor(() -> preview() != null);
    }

    /** Polls, idling the main looper, until done holds; the background tasks run on real threads. */
    private static void waitFor(BooleanSupplier done) {
        waitFor(done, true);
    }

    private static void waitFor(BooleanSupplier done, boolean idleMainLooper) {
        // Polling is capped at 20 seconds. After that the assertTrue fails the test with "timed
        // out" and does not hang.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // With idleMainLooper false, nothing queued for the main thread runs while polling, so
            // only background work can make done true.
            if (idleMainLooper) {
                shadowOf(getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private ImageView view() {
        // The view is looked up through the activity, so it is found once the edit screen's layout
        // is attached to android.R.id.content.
        return activity.findViewById(ViewIds.rognedImageView);
    }

    private Bitmap preview() {
        // The view holds no drawable until the first preview arrives; null then lets waitFor keep
        // polling.
        BitmapDrawable drawable = (BitmapDrawable) view().getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** The page that validation saved, read back from its Uri under "scan_result". */
    private Bitmap saved() throws IOException {
        // The result code is checked first, so a cancelled or failed save fails here and not later
        // on a missing extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri saved = shadowOf(activity).getResultIntent().getParcelableExtra("scan_result");
        assertNotNull(saved);
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The colours at a quarter and three quarters along the longer side, in the middle of the other. */
    private static int[] ends(Bitmap bitmap) {
        // On a 200 x 100 preview this reads (50, 50) and (150, 50), LEFT then RIGHT. After a
        // clockwise turn to 100 x 200 it reads (50, 50) and (50, 150), top then bottom.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return w > h
                ? new int[] {bitmap.getPixel(w / 4, h / 2), bitmap.getPixel(3 * w / 4, h / 2)}
                : new int[] {bitmap.getPixel(w / 2, h / 4), bitmap.getPixel(w / 2, 3 * h / 4)};
    }

    private static int magic(int color) {
        return Color.rgb(magicChannel(Color.red(color)), magicChannel(Color.green(color)), magicChannel(Color.blue(color)));
    }

    private static int magicChannel(int v) {
        // Worked through, LEFT (100, 150, 30) becomes (110, 205, 0) and RIGHT (200, 60, 120)
        // becomes (255, 34, 148), clamped to 0..255.
        return Math.max(0, Math.min(255, Math.round(1.9f * v - 80)));
    }

    private static boolean isGray(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    /**
     * The tolerance applies per channel. The tests pass 0 for untouched colours, 1 for filtered
     * previews and 8 for pages read back from the saved file.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    @Test
    public void open_showsThePageFittedToTheViewInItsProportions() throws IOException {
        startOnPage();
        Bitmap preview = preview();
        ImageView view = view();
        // Fitted in its proportions, the preview meets the view on at least one side and stays
        // inside it on both.
        assertTrue(preview.getWidth() == view.getWidth() || preview.getHeight() == view.getHeight());
        assertTrue(preview.getWidth() <= view.getWidth() && preview.getHeight() <= view.getHeight());
        // A 200 x 100 page scales to a height of half the width, within one pixel of rounding.
        assertEquals(preview.getWidth() / 2.0, preview.getHeight(), 1.0);
        assertColor(LEFT, ends(preview)[0], 0);
        assertColor(RIGHT, ends(preview)[1], 0);
    }

    @Test
    public void open_aPageThatCannotBeReadCancels() {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        start(Uri.fromFile(missing));
        // The missing file makes the copy in onCreate fail. The activity finishes without setting
        // a result, which leaves the default RESULT_CANCELED.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void rotate_turnsThePreviewEachWayAndFiltersKeepIt() throws IOException {
        startOnPage();
        click(ViewIds.rdroiteButton);
        waitFor(() -> preview().getHeight() > preview().getWidth());
        // Clockwise: the left half ends on top.
        assertColor(LEFT, ends(preview())[0], 0);
        assertColor(RIGHT, ends(preview())[1], 0);

        click(ViewIds.magicButton);
        // Magic keeps the size, so this waits on a colour change rather than on the shape.
        waitFor(() -> ends(preview())[0] != LEFT);
        assertTrue(preview().getHeight() > preview().getWidth());
        // The turn was kept: the preview is still taller than wide after the filter.
        assertColor(magic(LEFT), ends(preview())[0], 1);

        click(ViewIds.rgaucheButton);
        // The first left turn undoes the right turn, and the second turns the page
        // counter-clockwise.
        waitFor(() -> preview().getWidth() > preview().getHeight());
        assertColor(magic(LEFT), ends(preview())[0], 1);
        click(ViewIds.rgaucheButton);
        waitFor(() -> preview().getHeight() > preview().getWidth());
        // Counter-clockwise from the page: the right half ends on top.
        assertColor(magic(RIGHT), ends(preview())[0], 1);
        assertColor(magic(LEFT), ends(preview())[1], 1);
    }

    @Test
    public void filter_grayBlackAndWhiteMagicAndOriginal() throws IOException {
        startOnPage();
        click(ViewIds.grayButton);
        waitFor(() -> isGray(ends(preview())[0]));
        // Both ends are gray but still distinct, so the two halves keep different gray levels.
        assertTrue(isGray(ends(preview())[1]));
        assertFalse(ends(preview())[0] == ends(preview())[1]);

        click(ViewIds.bwButton);
        waitFor(() -> ends(preview())[0] == Color.WHITE || ends(preview())[0] == Color.BLACK);
        Bitmap preview = preview();
        // The whole middle row is scanned, not only the two sample points, so no in-between gray
        // survives.
        for (int x = 0; x < preview.getWidth(); x++) {
            int pixel = preview.getPixel(x, preview.getHeight() / 2);
            assertTrue(pixel == Color.WHITE || pixel == Color.BLACK);
        }
        assertFalse(ends(preview)[0] == ends(preview)[1]);

        click(ViewIds.magicButton);
        // The black and white result is itself gray, so waiting for a non-gray pixel shows magic
        // has been applied.
        waitFor(() -> !isGray(ends(preview())[0]));
        // Magic's colours come from the page itself, not from the black and white preview before
        // it.
        assertColor(magic(LEFT), ends(preview())[0], 1);
        assertColor(magic(RIGHT), ends(preview())[1], 1);

        click(ViewIds.originalButton);
        waitFor(() -> ends(preview())[0] == LEFT);
        assertColor(RIGHT, ends(preview())[1], 0);
    }

    @Test
    public void validate_savesTheTurnedAndFilteredPageAndReturnsItsUri() throws IOException {
        startOnPage();
        click(ViewIds.rdroiteButton);
        waitFor(() -> preview().getHeight() > preview().getWidth());
        click(ViewIds.bwButton);
        // Validated at once: the black and white preview is shown only once the page is saved.
        click(ViewIds.validationButton);
        // This waits for the kept page to be deleted while the main looper stays still. The next
        // wait then drains it until the activity finishes.
        waitFor(() -> !new File(StoragePaths.scanTempPath).exists(), false);
        waitFor(activity::isFinishing);

        Bitmap page = saved();
        // The saved page is the full page turned, 100 x 200, not the preview's size.
        assertEquals(100, page.getWidth());
        assertEquals(200, page.getHeight());
        // The left half is the lighter in gray, so it turns white, and clockwise it is on top.
        assertColor(Color.WHITE, ends(page)[0], 8);
        assertColor(Color.BLACK, ends(page)[1], 8);
        assertFalse(new File(StoragePaths.scanTempPath).exists());
    }

    @Test
    public void validate_aPageAsWideAsTheViewGetsItsFilterOnce() throws IOException {
        // The view is 320 pixels wide, so the page needs no scaling for its preview.
        startOnPage(320);
        // At 320 pixels scaleBitmap's createScaledBitmap can return the page itself, which is why
        // ScanActivity copies it.
        assertEquals(320, preview().getWidth());
        click(ViewIds.magicButton);
        waitFor(() -> ends(preview())[0] != LEFT);
        click(ViewIds.validationButton);
        waitFor(activity::isFinishing);
        // A second pass of magic would push LEFT's green from 205 to 255, far beyond the tolerance
        // of 8.
        assertColor(magic(LEFT), ends(saved())[0], 8);
    }

    @Test
    public void validate_aFailedSaveLeavesTheScreenUsableAndARetrySavesThePageTurnedOnce() throws IOException {
        startOnPage();
        click(ViewIds.rdroiteButton);
        waitFor(() -> preview().getHeight() > preview().getWidth());
        // The gallery cannot write the first image that it is given.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                () -> { throw new UncheckedIOException(new IOException("No space left on device")); });
        click(ViewIds.validationButton);
        // The failure is reported with a toast. The progress dialog must be gone and the activity
        // still open.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        click(ViewIds.validationButton);
        waitFor(activity::isFinishing);
        Bitmap page = saved();
        assertEquals(100, page.getWidth());
        assertEquals(200, page.getHeight());
        // Still 100 x 200 with LEFT on top: the retry did not turn the page a second time.
        assertColor(LEFT, ends(page)[0], 8);
    }

    @Test
    public void progress_comesBackWithItsMessageWhenTheScreenIsRecreated() throws IOException {
        startOnPage();
        String message = activity.getString(StringIds.rotation);
        ((EditionFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).showProgress(message);
        // Recreating passes a saved state to onCreate, which then skips adding a second edit
        // screen.
        controller.recreate();
        activity = controller.get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // The edit screen is there once, beside the dialog.
        assertEquals(2, activity.getFragmentManager().getFragments().size());
    }
}
