/*
 * Runs one of five unrelated tasks on a target object, picked by the kind set at construction, so
 * one Runnable type can be posted for several purposes. The target must be of the type its kind
 * casts to.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which task runs on the target
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                View view = (View) target;
                com.lansano.otpublishers.headless.UI.UIProperty.s_2 property = T.s0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$finalTarget");
                // Focus is requested first, then TYPE_VIEW_FOCUSED (8) and
                // TYPE_VIEW_ACCESSIBILITY_FOCUSED (32768) events are sent so screen readers move
                // to the view.
                view.requestFocus();
                view.sendAccessibilityEvent(8);
                view.sendAccessibilityEvent(32768);
                return;
            case 1:
                h_2 listFragment = (h_2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listFragment, "this$0");
                View focusView = listFragment.C;
                if (focusView != null) {
                    // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES; a null C view is skipped.
                    focusView.setImportantForAccessibility(1);
                    return;
                }
                return;
            case 2:
                ((TextInputLayout) target).e.requestLayout();
                return;
            case 3:
                ((n9.i_2) target).n.start();
                return;
            default:
                // Kinds 4 and above iterate the manager's o list, calling getClass on each entry.
                for (final FragmentManager.n_2 next : ((FragmentManager) target).o) {
                    next.getClass();
                }
                return;
        }
    }
}
