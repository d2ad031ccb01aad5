/*
 * The kind picks the work. Kind 0 acts only on ON_RESUME, picking a view from the a0_2 fragment's
 * k_2 detail, marking it for accessibility and posting a delayed runnable for it. Any other kind
 * passes every event straight to ComponentActivity.a.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.WeakHashMap;

public final class e1_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final int a;
    public final Object b;

    public e1_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void K(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        Object obj = this.b;
        switch (this.a) {
            case 0:
                a0_2 fragment = (a0_2) obj;
                // compareTo equal to 0 means the event is exactly ON_RESUME; any other event falls
                // through to the return.
                if (event.compareTo(androidx.lifecycle.Lifecycle.Event.ON_RESUME) == 0) {
                    k_2 googleVendorDetail = fragment.H;
                    View view = null;
                    // Focus the consent card, or the policy link when the card is hidden.
                    View consentCard = googleVendorDetail.e;
                    // Visibility 0 is View.VISIBLE, so a visible e is chosen over b.
                    if (consentCard.getVisibility() == 0) {
                        view = googleVendorDetail.e;
                    } else {
                        TextView policyUrl = googleVendorDetail.b;
                        // b is chosen only when Internal.a_2.p returns false for its text; if e is
                        // hidden and p returns true, no view is picked and nothing happens.
                        if (!com.lansano.otpublishers.headless.Internal.a_2.p(policyUrl.getText().toString())) {
                            view = googleVendorDetail.b;
                        }
                    }
                    if (view != null) {
                        WeakHashMap<View, q5.s0_2> weakHashMap = q5.j0_2.a;
                        // Value 1 marks the view as important for accessibility before c1.l_2 runs
                        // on it 1000 ms later.
                        view.setImportantForAccessibility(1);
                        view.postDelayed(new c1.l_2(view, 3), 1000L);
                    }
                }
                return;
            default:
                // Passes the activity, source and event through unchanged.
                ComponentActivity.a((ComponentActivity) obj, source, event);
                return;
        }
    }
}
