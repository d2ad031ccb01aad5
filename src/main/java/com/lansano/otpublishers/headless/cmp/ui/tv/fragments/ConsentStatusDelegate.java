package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ConsentStatusDelegate extends View.AccessibilityDelegate {
    public final m_2 fragment;

    public ConsentStatusDelegate(m_2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        j90.l_2.e(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        // Z goes through j90.l_2.b before J(17). A null Z would still throw NullPointerException
        // at the call.
        h_2 listener = this.fragment.Z;
        j90.l_2.b(listener);
        listener.J(17);
        return true;
    }
}
