package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.UI.Helper.o;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final b_2 fragment;

    public DialogShowListener(b_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog shownDialog = (BottomSheetDialog) dialogInterface;
        b_2 owner = this.fragment;
        // Store the shown dialog first, because each later step reads owner.f rather than the
        // parameter.
        owner.f = shownDialog;
        if (owner.x != null) {
            o.s(owner.getActivity(), owner.f);
        }
        BottomSheetDialog cancelableDialog = owner.f;
        if (cancelableDialog != null) {
            // Cancel and outside-tap dismissal are both turned off. A back press is handled by the
            // key listener installed below.
            cancelableDialog.setCancelable(false);
        }
        BottomSheetDialog touchDialog = owner.f;
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        Dialog keyDialog = owner.f;
        if (keyDialog != null) {
            keyDialog.setOnKeyListener(new DismissKeyListener(owner));
        }
    }
}
