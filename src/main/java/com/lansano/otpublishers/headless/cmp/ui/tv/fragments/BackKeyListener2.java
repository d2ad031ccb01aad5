/*
 * Handles key presses for fragment A: when i_2.a maps the key code and event to 21, the fragment's
 * J runs and the key is consumed; any other result returns false so normal key handling continues.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener2 implements View.OnKeyListener {
    public final A fragment;

    public BackKeyListener2(A fragment) {
        this.fragment = fragment;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        A fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.b(keyEvent);
        if (com.lansano.otpublishers.headless.UI.Helper.i_2.a(keyCode, keyEvent) != 21) {
            return false;
        }
        fragment.J();
        return true;
    }
}
