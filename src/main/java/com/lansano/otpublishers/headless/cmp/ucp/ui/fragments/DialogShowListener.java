/*
 * Runs when the consent preferences sheet appears. It records the dialog on the fragment and
 * applies the bottom-sheet theme when a helper is present. It then blocks closing by back or by an
 * outside touch, and hands key events to DismissKeyListener, so back closes the sheet through the
 * fragment's own dismiss path.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConsentPreferencesFragment fragment;

    public DialogShowListener(ConsentPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast assumes this listener is attached to a BottomSheetDialog; any other dialog
        // throws ClassCastException.
        BottomSheetDialog shownDialog = (BottomSheetDialog) dialogInterface;
        ConsentPreferencesFragment owner = this.fragment;
        // Store the shown dialog first, because each later step reads owner.bottomSheet rather than the
        // parameter.
        owner.setBottomSheet(shownDialog);
        if (owner.getHelper() != null) {
            TextViewHelper.applyBottomSheetTheme(owner.getActivity(), owner.getBottomSheet());
        }
        BottomSheetDialog cancelableDialog = owner.getBottomSheet();
        if (cancelableDialog != null) {
            // With cancelation off, back no longer closes the dialog by itself; the key listener
            // set below restores that through onDismissAction(1).
            cancelableDialog.setCancelable(false);
        }
        BottomSheetDialog touchDialog = owner.getBottomSheet();
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        Dialog keyDialog = owner.getBottomSheet();
        if (keyDialog != null) {
            keyDialog.setOnKeyListener(new DismissKeyListener(owner));
        }
    }
}
