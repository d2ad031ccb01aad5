package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final b_2 fragment;

    public DismissKeyListener(b_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // 4 and 1 are KEYCODE_BACK and ACTION_UP. Event b_2(6) is posted before the sheet is
        // dismissed. Every key is consumed.
        if (i == 4 && keyEvent.getAction() == 1) {
            b_2 owner = this.fragment;
            owner.w.a(new com.lansano.otpublishers.headless.Internal.Event.b_2(6));
            owner.dismiss();
        }
        return true;
    }
}
