package com.example.monscanner;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Lint check suppressed because the fragment also takes its message through a non-default
 * constructor, which keeps it in the arguments so that the system can recreate the fragment with it.
 */
@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    /**
     * The message given to the constructor; the dialog reads it from the arguments, which the
     * system restores.
     */
    public String message;

    public ProgressDialogFragment(){
    }

    public ProgressDialogFragment(String message){
        this.message = message;
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setMessage(getArguments().getString("message"));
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
