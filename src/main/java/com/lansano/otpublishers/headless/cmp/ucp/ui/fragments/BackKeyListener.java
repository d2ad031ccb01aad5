/*
 * Lets one OnKeyListener class serve two bottom-sheet fragment types, picked by the kind given
 * with the fragment at construction. On each key event, onKey casts the stored fragment for its
 * branch and dismisses it when back is released; the branches differ only in which events they
 * report as consumed.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared back-key handler for two sheet types. A kind of 0 casts the fragment to a_2; any other
 * kind casts it to the tv Intrinsics fragment, and a mismatched pair fails on the cast.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final BottomSheetDialogFragment fragment;

    public BackKeyListener(BottomSheetDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int i = this.kind;
        BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
        switch (i) {
            case 0:
                a_2 sheetFragment = (a_2) bottomSheetDialogFragment;
                Intrinsics.checkNotNullParameter(sheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "event");
                // The ACTION_UP test ignores the press half of a back tap, so one tap dismisses
                // once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    sheetFragment.dismiss();
                }
                // Kind 0 returns true for every key, so no key reaches the dialog's own handling
                // while this listener is set.
                return true;
            default:
                com.lansano.otpublishers.headless.cmp.ui.tv.fragments.l_2 tvFragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.l_2) bottomSheetDialogFragment;
                Intrinsics.checkNotNullParameter(tvFragment, "this$0");
                Intrinsics.b(event);
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    tvFragment.dismiss();
                    return true;
                }
                // Only the back release is consumed here; other keys return false and go on to the
                // dialog's default handling.
                return false;
        }
    }
}
