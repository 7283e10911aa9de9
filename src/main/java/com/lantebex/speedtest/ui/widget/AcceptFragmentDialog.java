/*
 * Shows a support DialogFragment wrapping a platform AlertDialog with a message, title and two
 * buttons, and reports how the user left it to an optional callback. Callers fill the text fields
 * and the listener through the setters before showing. onCreateDialog builds the dialog from those
 * fields, or from the copy saved by onSaveInstanceState. Both buttons share one click listener
 * that dismisses and then calls accept or cancel. Back presses and outside taps arrive through
 * onCancel and also end in onDialogCancel.
 */
package com.lantebex.speedtest.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.lantebex.speedtest.R;

/**
 * Confirm/cancel dialog. Its texts and listener are set through the setters before it is shown.
 * The texts are kept in its saved state; after a configuration change its owner sets the listener
 * again. A null or empty button text falls back to the default accept or cancel string.
 */
public class AcceptFragmentDialog extends DialogFragment {

    /**
     * Not saved with the texts, so after recreation it stays null until set again; while null, the
     * buttons only dismiss and cancels report nothing.
     */
    protected AcceptDialogInterface mListener;
    protected String mDialogText;
    protected String mDialogTitle;
    protected String mPositiveButtonText;
    protected String mNegativeButtonText;

    /**
     * Bundle key under which the four texts are stored as one string array.
     */
    private static final String KEY_TEXTS = "com.lantebex.speedtest.ui.widget.AcceptFragmentDialog.KEY_TEXTS";

    /**
     * onDialogCancel covers both the negative button and a cancel by back press or outside tap, so
     * callers cannot tell them apart.
     */
    public interface AcceptDialogInterface {
        void onDialogAccept();

        void onDialogCancel();
    }

    public void setButtonListener(AcceptDialogInterface listener) {
        mListener = listener;
    }

    public void setDialogText(String text) {
        mDialogText = text;
    }

    public void setDialogTitle(String title) {
        mDialogTitle = title;
    }

    public void setNegativeButtonText(String title) {
        mNegativeButtonText = title;
    }

    public void setPositiveButtonText(String title) {
        mPositiveButtonText = title;
    }

    protected final DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses for every button, with or without a listener; a value of which other than
            // positive or negative calls neither callback.
            AcceptFragmentDialog.this.dismiss();
            if (mListener != null) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        mListener.onDialogAccept();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        mListener.onDialogCancel();
                        break;
                }
            }
        }
    };
    protected final DialogInterface.OnCancelListener mOnCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mListener != null) {
                mListener.onDialogCancel();
            }
        }
    };

    /**
     * DialogFragment sets itself as the dialog's cancel listener, so the cancel is passed on here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Lets DialogFragment handle the cancel first, then reports it through the same listener
        // that the builder registers.
        super.onCancel(dialog);
        mOnCancelListener.onCancel(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order is text, title, positive, negative; onCreateDialog reads the same indices, so
        // both places must change together.
        outState.putStringArray(KEY_TEXTS, new String[]{mDialogText, mDialogTitle, mPositiveButtonText, mNegativeButtonText});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being recreated, and the saved texts overwrite
        // whatever the setters left in the fields.
        if (savedInstanceState != null) {
            String[] texts = savedInstanceState.getStringArray(KEY_TEXTS);
            mDialogText = texts[0];
            mDialogTitle = texts[1];
            mPositiveButtonText = texts[2];
            mNegativeButtonText = texts[3];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String positiveString = TextUtils.isEmpty(mPositiveButtonText) ? getString(R.string.dialog_accept_text)
                : mPositiveButtonText;
        final String negativeString = TextUtils.isEmpty(mNegativeButtonText) ? getString(R.string.dialog_cancel_text)
                : mNegativeButtonText;
        builder.setMessage(mDialogText)
                .setCancelable(true)
                .setPositiveButton(positiveString, mOnClickListener)
                .setNegativeButton(negativeString, mOnClickListener)
                .setOnCancelListener(mOnCancelListener)
                .setTitle(mDialogTitle);
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
