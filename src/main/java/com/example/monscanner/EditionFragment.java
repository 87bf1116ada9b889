package com.example.monscanner;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Screen where the user rotates the scanned page and picks a filter before saving it. The filter
 * previews work on a scaled copy, and the chosen settings are applied again to the full-size
 * bitmap on validation.
 */
public class EditionFragment extends Fragment {

    // The global progressDialog
    private static ProgressDialogFragment loadingDialog;

    // The scanActivity object reference
    private ScanActivity scanActivity;

    // The UI views object
    private ImageView scannedRegion;

    // Bitmaps
    Bitmap scannedBitmap;
    /**
     * Scaled copy sized to the view; it is what the preview shows.
     */
    Bitmap tmpBitmap;
    /**
     * Pixels of the scaled preview with no filter applied. Rotations update it so that filters
     * keep the current orientation.
     */
    private Mat originalMat;

    private View rootView;

    // The current flag rotation value
    private int flagRotated;
    /**
     * Selected filter: 0 original, 1 magic color, 2 gray, 3 black and white. Other values fall
     * through to no filter at validation.
     */
    private int filterChecked;
    /**
     * Preview pixels with the current filter applied; refreshImage copies them into tmpBitmap.
     */
    private Mat tmpMat;

    /**
     * Utility method used to save a Bitmap into the android gallery
     * @param context the Context used to access the content resolver instance
     * @param bitmap the Bitmap to save
     * @return  the Uri result of the operation
     */
    private Uri saveBitmap(Context context, Bitmap bitmap){
        // The JPEG bytes written here are not passed to insertImage below, which takes the bitmap
        // itself.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The title is built from the current time, so each save gets a different title.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        return Uri.parse(path);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a ScanActivity.
        this.scanActivity = (ScanActivity)activity;
    }

    /**
     * Rotates the preview by one quarter turn; sens is the OpenCV rotate code passed to
     * Core.rotate and decides the sign added to flagRotated.
     */
    private class RotateClickListener implements View.OnClickListener {
        private int sens;
        RotateClickListener(int sens) {
            this.sens = sens;
        }
        @Override
        public void onClick(View v) {
            showProgress(getResources().getString(StringIds.rotation));
            //faire la rotation en tache de fond
            AsyncTask.execute(new Runnable(){
                public void run(){
                    //traitement
                    if(sens == Core.ROTATE_90_CLOCKWISE){
                        flagRotated += 90;
                    } else {
                        flagRotated -= 90;
                    }

                    Matrix matrix = new Matrix();
                    // Always +90, whichever direction sens gives.
                    matrix.postRotate(90);
                    tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, true);
                    // Both Mats are rotated so that a later filter click, which starts from
                    // originalMat, keeps the rotation.
                    Core.rotate(tmpMat, tmpMat, sens);
                    Core.rotate(originalMat, originalMat, sens);

                    refreshImage();
                }
            });
            dismissProgress();
        }
    }

    /**
     * Applies the accumulated rotation and the selected filter to the full-size bitmap, saves it
     * to the gallery and returns its Uri to the caller under "scan_result".
     */
    private class ValidateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showProgress(getResources().getString(StringIds.validation));
            // apply the rotation and the filter in the background
            AsyncTask.execute(new Runnable(){

                public void run() {
                    //traitement
                    Matrix matrix = new Matrix();
                    // One rotation by the total angle, e.g. two clockwise clicks give 180.
                    matrix.postRotate(flagRotated);
                    // A new bitmap, so that a retry after a failed save starts again from the page.
                    Bitmap resultBitmap = Bitmap.createBitmap(scannedBitmap, 0, 0, scannedBitmap.getWidth(), scannedBitmap.getHeight(), matrix, true);
                    if (resultBitmap == scannedBitmap) {
                        // With no turn the page itself comes back; the filters must not write into it.
                        resultBitmap = scannedBitmap.copy(scannedBitmap.getConfig(), true);
                    }
                    //start filters
                    Mat originalImageMat = new Mat();
                    Utils.bitmapToMat(resultBitmap, originalImageMat);
                    switch (filterChecked) {
                        case 0:
                            break;
                        case 1: //magic color
                            // Per-channel value = 1.9 * value - 80, clamped to 0..255; for example
                            // 100 becomes 110. The rtype of -1 keeps the source depth.
                            originalImageMat.convertTo(originalImageMat, -1, 1.9f, -80);
                            Utils.matToBitmap(originalImageMat, resultBitmap);
                            break;
                        case 2: // gray
                            Imgproc.cvtColor(originalImageMat, originalImageMat, Imgproc.COLOR_BGR2GRAY);
                            Utils.matToBitmap(originalImageMat, resultBitmap);
                            break;
                        case 3: // bw
                            Imgproc.cvtColor(originalImageMat, originalImageMat, Imgproc.COLOR_BGR2GRAY);
                            // With THRESH_OTSU the threshold of 0 is ignored and computed from the
                            // histogram. Pixels end up 0 or 255.
                            Imgproc.threshold(originalImageMat, originalImageMat, 0, 255, Imgproc.THRESH_OTSU);
                            Utils.matToBitmap(originalImageMat, resultBitmap);
                            break;
                        default:
                            break;
                    }
                    // end filters

                    try {
                        // Notify result and finish activity
                        Intent returnIntent = new Intent();
                        // Runs on a background thread; getActivity() returns null if the fragment
                        // has been detached by then.
                        Uri result = saveBitmap(getActivity().getApplicationContext(), resultBitmap);
                        returnIntent.putExtra("scan_result", result);
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);

                        resultBitmap.recycle();
                        scanActivity.releaseResources();
                        // Only requests a collection; the runtime may ignore it.
                        System.gc();
                        //dismiss the progress dialog fragment
                        getActivity().runOnUiThread(new Runnable(){
                            public void run(){
                                dismissProgress();
                                // The preview is recycled here, after the refreshes queued before
                                // this runnable, once the view no longer shows it.
                                scannedRegion.setImageBitmap(null);
                                tmpBitmap.recycle();
                                // Finishing here returns RESULT_OK and the Uri set above to the
                                // caller.
                                getActivity().finish();
                            }
                        });


                    } catch (final Exception ex) {
                        getActivity().runOnUiThread(new Runnable(){
                            public void run(){
                                // The screen is left as it was, to try again.
                                dismissProgress();
                                Toast.makeText(getActivity(), String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
                            }
                        });
                        ex.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Marshals to the UI thread because views may only be touched there, while the callers run on
     * background threads. The Mat and the bitmap are taken on the caller's thread, so that a task
     * queued after it cannot change them before the UI thread copies one into the other.
     */
    private void refreshImage(){
        final Mat mat = tmpMat.clone();
        final Bitmap bitmap = tmpBitmap;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Utils.matToBitmap(mat, bitmap);
                scannedRegion.setImageBitmap(bitmap);
            }
        });
    }

    private class OriginalClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            //showProgress
            showProgress(getResources().getString(StringIds.application));

            AsyncTask.execute(new Runnable(){
                public void run() {

                    // A clone, so later filters write into tmpMat without altering originalMat.
                    tmpMat = originalMat.clone();

                    refreshImage();
                    //mettre à jour le filtre courant
                    filterChecked = 0;
                }
            });

            //hideProgress
            dismissProgress();
        }
    }

    private class MagicClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            //showProgress
            showProgress(getResources().getString(StringIds.application));
            AsyncTask.execute(new Runnable(){

                public void run() {

                        // Same gain and offset as the magic color case at validation, so the
                        // preview matches the saved result.
                        originalMat.convertTo(tmpMat, -1, 1.9f, -80);

                        refreshImage();

                        filterChecked = 1;
                }
            });
            //hideProgress
            dismissProgress();
        }
    }

    private class GrayClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            //showProgress
            showProgress(getResources().getString(StringIds.application));
            AsyncTask.execute(new Runnable(){

                public void run() {
                    Imgproc.cvtColor(originalMat, tmpMat, Imgproc.COLOR_BGR2GRAY);

                    refreshImage();
                    filterChecked = 2;

                }
            });

            //hideProgress
            dismissProgress();
        }
    }

    private class BwClickListener implements  View.OnClickListener {

        @Override
        public void onClick(View v) {
            //showProgress
            showProgress(getResources().getString(StringIds.application));
            AsyncTask.execute(new Runnable(){

                public void run() {
                    // Same two steps as the black and white case at validation.
                    Imgproc.cvtColor(originalMat, tmpMat, Imgproc.COLOR_BGR2GRAY);
                    Imgproc.threshold(tmpMat, tmpMat, 0, 255, Imgproc.THRESH_OTSU);

                    refreshImage();
                    filterChecked = 3;
                }
            });
            dismissProgress();
            //hideProgress
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A null parent means the layout params in the root of the XML are not resolved against a
        // container.
        rootView = inflater.inflate(LayoutIds.fragment_edition, null);
        setupViews();
        return rootView;
    }

    private void setupViews() {

        flagRotated = 0;
        filterChecked = 0;
        /*relier les boutons aux differents listners*/
        // Set the listener for the button
        Button originalButton = this.rootView.findViewById(ViewIds.originalButton);
        originalButton.setOnClickListener(new OriginalClickListener());

        Button magicButton = this.rootView.findViewById(ViewIds.magicButton);
        magicButton.setOnClickListener(new MagicClickListener());

        Button grayButton = this.rootView.findViewById(ViewIds.grayButton);
        grayButton.setOnClickListener(new GrayClickListener());

        Button bwButton = this.rootView.findViewById(ViewIds.bwButton);
        bwButton.setOnClickListener(new BwClickListener());

        ImageButton rotationLButton = this.rootView.findViewById(ViewIds.rgaucheButton);
        rotationLButton.setOnClickListener(new RotateClickListener(Core.ROTATE_90_COUNTERCLOCKWISE));

        ImageButton rotationRButton = this.rootView.findViewById(ViewIds.rdroiteButton);
        rotationRButton.setOnClickListener(new RotateClickListener(Core.ROTATE_90_CLOCKWISE));

        Button validateButton = this.rootView.findViewById(ViewIds.validationButton);
        validateButton.setOnClickListener(new ValidateClickListener());

        try {
            this.scannedRegion = this.rootView.findViewById(ViewIds.rognedImageView);

            // Uses only the path of the "scannedResult" argument. A missing argument throws
            // NullPointerException here.
            Uri fileUri = Uri.fromFile(new File(((Uri)Objects.requireNonNull(this.getArguments().getParcelable("scannedResult"))).getPath()));
            scannedBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), fileUri);
            // the view size is only known once it has been laid out
            scannedRegion.post(new Runnable() {
                public void run() {
                    originalMat = new Mat();
                    tmpBitmap = scanActivity.scaleBitmap(scannedBitmap, scannedRegion.getWidth(), scannedRegion.getHeight());
                    scannedRegion.setImageBitmap(tmpBitmap);
                    // originalMat is built from the scaled bitmap, so previews never process
                    // full-size pixels.
                    Utils.bitmapToMat(tmpBitmap, originalMat);
                    tmpMat = originalMat.clone();

                }
            });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates and show the modal ProgressDialog fragment
     */
    protected synchronized void showProgress(String message) {
        // Only one dialog is kept; a visible one is dismissed before it is replaced.
        if(loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
        loadingDialog = new ProgressDialogFragment(message);
        FragmentManager fragmentManager = getFragmentManager();
        loadingDialog.show(fragmentManager, ProgressDialogFragment.class.toString());
    }

    /**
     * Dismisses the progress dialog
     */
    protected synchronized void dismissProgress() {
        // Throws NullPointerException if showProgress has never run.
        loadingDialog.dismissAllowingStateLoss();
    }
}
