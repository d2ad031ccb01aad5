/*
 * When its host gains focus, it forwards focus to the alphabet filter button that matches the
 * fragment's last selected filter key, i0. The key picks one of four buttons. The chosen button is
 * made important for accessibility, and a y_2 task is posted on it after 300 ms. Losing focus does
 * nothing.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.Button;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.util.WeakHashMap;

public final class FilterFocusListener implements View.OnFocusChangeListener {
    public final a0_2 fragment;

    public FilterFocusListener(a0_2 fragment) {
        this.fragment = fragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OTLogger.c(3, "TVVendorList", "Forwarding focus to last focused item in filter section.");
            a0_2 fragment = this.fragment;
            // A null key, or one that is not A_F, G_L, M_R or S_Z, leaves button null, so focus
            // stays where it is.
            String filterKey = fragment.i0;
            Button button = null;
            // Pick the filter button that matches the last selected filter key
            if (filterKey != null) {
                // Each case value is the String.hashCode of the key it tests, and equals guards
                // against a collision; for A_F, 65·31² + 95·31 + 70 = 65480.
                switch (filterKey.hashCode()) {
                    case 65480:
                        if (filterKey.equals("A_F")) {
                            button = fragment.X;
                            // A matching key with an unset button is not skipped: kotlin.jvm.internal.Intrinsics.j gets
                            // the field name, then a NullPointerException is thrown.
                            if (button == null) {
                                // An unset button throws UninitializedPropertyAccessException
                                // naming the property, so the listener fails instead of falling
                                // back to another button.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetAF");
                                throw null;
                            }
                            break;
                        }
                        break;
                    case 71252:
                        if (filterKey.equals("G_L")) {
                            button = fragment.Y;
                            if (button == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetGL");
                                throw null;
                            }
                            break;
                        }
                        break;
                    case 77024:
                        if (filterKey.equals("M_R")) {
                            button = fragment.Z_2;
                            if (button == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetMR");
                                throw null;
                            }
                            break;
                        }
                        break;
                    case 82798:
                        if (filterKey.equals("S_Z")) {
                            button = fragment.f0;
                            if (button == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetSZ");
                                throw null;
                            }
                            break;
                        }
                        break;
                }
            }
            if (button != null) {
                WeakHashMap<View, q5.s0_2> viewMap = q5.j0_2.a;
                // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, set before the posted task runs.
                button.setImportantForAccessibility(1);
                // y_2 is built with the button and kind 1 and runs on the UI thread 300 ms later,
                // after this callback has returned.
                button.postDelayed(new y_2(button, 1), 300);
            }
        }
    }
}
