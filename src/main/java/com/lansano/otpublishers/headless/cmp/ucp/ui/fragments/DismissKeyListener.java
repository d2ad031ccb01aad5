package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final ConsentPreferencesFragment fragment;

    public DismissKeyListener(ConsentPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // 4 and 1 are KEYCODE_BACK and ACTION_UP: the sheet closes for reason 1, as its close
        // control does. Every key is consumed.
        if (i == 4 && keyEvent.getAction() == 1) {
            ConsentPreferencesFragment owner = this.fragment;
            owner.onDismissAction(1);
        }
        return true;
    }
}
