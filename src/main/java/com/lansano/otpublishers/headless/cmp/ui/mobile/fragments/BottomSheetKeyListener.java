/*
 * Dismisses the vendor detail fragment whenever MobileDataUtils judges the key event to be a
 * dismiss key. Unlike the back-key listener, it notifies no view model.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;

public final class BottomSheetKeyListener implements DialogInterface.OnKeyListener {

    public final VendorDetailFragment fragment;

    public BottomSheetKeyListener(VendorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        VendorDetailFragment this$0 = this.fragment;
        if (MobileDataUtils.isDismissKey(keyCode, event)) {
            this$0.dismiss();
        }
        // False keeps the event unconsumed for the dialog's default handling.
        return false;
    }
}
