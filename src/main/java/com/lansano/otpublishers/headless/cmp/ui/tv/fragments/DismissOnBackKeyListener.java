/*
 * Dismisses the VendorListFilterFragment bottom sheet when the Back key is released, and leaves
 * every other key to the dialog's normal handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final VendorListFilterFragment fragment;

    public DismissOnBackKeyListener(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "keyEvent");
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP. The press returns false and only
        // the release dismisses; returning true then consumes that release.
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            bottomSheetDialogFragment.dismiss();
            return true;
        }
        return false;
    }
}
