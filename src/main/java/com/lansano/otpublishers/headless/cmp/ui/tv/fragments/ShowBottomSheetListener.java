/*
 * Runs when the TvVendorFragment's dialog is shown. It treats the dialog as a BottomSheetDialog,
 * passes it to TextViewHelper.s under a condition, and then makes it non-cancelable.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBottomSheetListener implements DialogInterface.OnShowListener {

    public final TvVendorFragment fragment;

    public ShowBottomSheetListener(TvVendorFragment tvVendorFragment) {
        this.fragment = tvVendorFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        TvVendorFragment tvVendorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(tvVendorFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The cast assumes the shown dialog is a BottomSheetDialog. Any other dialog type throws
        // ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // TextViewHelper.s is called only when MobileDataUtils.l returns true for the activity and
        // the OT_SDK_LISTonCreateDialog key.
        if (MobileDataUtils.l(tvVendorFragment.getActivity(), "OT_SDK_LISTonCreateDialog")) {
            TextViewHelper.s(tvVendorFragment.requireActivity(), dialog);
        }
        // Both flags are set on every show, so neither Back nor a tap outside the sheet cancels
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
