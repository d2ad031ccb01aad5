/*
 * Consumes a key and calls fragment.K() only when i_2.a maps the key code and event to 21; any
 * other result returns false, so the key keeps its normal dispatch.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.KeyEvent;
import android.view.View;

import com.lansano.otpublishers.headless.UI.Helper.i_2;

public final class e_2 implements View.OnKeyListener {
    public final A a;

    public e_2(A fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        A fragment = this.a;
        if (i_2.a(keyCode, keyEvent) != 21) {
            return false;
        }
        fragment.K();
        return true;
    }
}
