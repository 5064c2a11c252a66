package com.eldevio.shared.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the outcome of a screen's work. The message is the tag it was shown with, and its button
 * closes both the dialog and the screen that showed it.
 */
public class ResponseDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        final Activity activity = requireActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(getTag())
                .setPositiveButton("Okay", (dialog, which) -> {
                    dismiss();
                    activity.finish();
                })
                .create();
    }
}
