package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Makes X present itself to accessibility services as a checkbox.
 */
public final class c3_2 extends q5.a_2 {
    public final A a;

    public c3_2(A fragment) {
        this.a = fragment;
    }

    @Override // q5.a_2
    public final void onInitializeAccessibilityNodeInfo(View view, r5.d_2 info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.j(true);
        CompoundButton compoundButton = this.a.X;
        // The node gets the negation of X's checked state, read each time the node is built.
        info.k(!compoundButton.isChecked());
        info.l("android.widget.CheckBox");
    }
}
