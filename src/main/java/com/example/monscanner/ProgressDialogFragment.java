package com.example.monscanner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Lint check suppressed because the fragment takes its message through a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    /**
     * A constructor argument is not restored if the system recreates the fragment.
     */
    public String message;

    public ProgressDialogFragment(String message){
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setMessage(message);
        // Not cancelable, so the dialog stays until dismissProgress is called.
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for BACK consumes the key, so the dialog cannot be dismissed by
                // the user.
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });
        return progress;
    }
}
