package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

public final class ConsentToggleDelegate extends View.AccessibilityDelegate {
    public final m_2 fragment;

    public ConsentToggleDelegate(m_2 fragment) {
        this.fragment = fragment;
    }

    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.addAction(16);
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        m_2 fragment = this.fragment;
        // With P0 set, only the A0 box is flipped. H is not called on this path, unlike the
        // consent checkbox delegate.
        if (fragment.P0) {
            CompoundButton liBox = fragment.A0;
            kotlin.jvm.internal.Intrinsics.b(liBox);
            CompoundButton liBoxAgain = fragment.A0;
            kotlin.jvm.internal.Intrinsics.b(liBoxAgain);
            liBox.setChecked(!liBoxAgain.isChecked());
        } else {
            // Otherwise H(false) runs first, then B0 is cleared and C0 checked. If C0 is already
            // checked, the click changes nothing.
            CompoundButton offBox = fragment.C0;
            kotlin.jvm.internal.Intrinsics.b(offBox);
            if (!offBox.isChecked()) {
                fragment.H(false);
                CompoundButton onBox = fragment.B0;
                kotlin.jvm.internal.Intrinsics.b(onBox);
                onBox.setChecked(false);
                CompoundButton offBoxAgain = fragment.C0;
                kotlin.jvm.internal.Intrinsics.b(offBoxAgain);
                offBoxAgain.setChecked(true);
            }
        }
        return true;
    }
}
