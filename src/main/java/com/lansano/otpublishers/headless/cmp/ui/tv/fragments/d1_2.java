/*
 * When its view gains focus, sets the fragment's t0 to OTHER, calls k0 on recycler view e with s0,
 * then posts an f_2 runnable 500 ms later; losing focus does nothing.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import app.actions.f_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class d1_2 implements View.OnFocusChangeListener {
    public final a0_2 a;

    public d1_2(a0_2 fragment) {
        this.a = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OTLogger.c(3, "TVVendorList",
                    "Forwarding focus to last RV item, called from details and subgroup list items.");
            this.a.t0 = a0_2.a_2.OTHER;
            RecyclerView recyclerView = this.a.e;
            recyclerView.k0(this.a.s0);
            // The runnable is posted on the recycler view, so it runs on that view's message queue
            // after the delay and not inside this callback.
            recyclerView.postDelayed(new f_2(2, recyclerView, this.a), 500L);
        }
    }
}
