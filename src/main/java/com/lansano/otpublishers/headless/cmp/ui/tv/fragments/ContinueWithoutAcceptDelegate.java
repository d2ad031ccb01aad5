/*
 * On an accessibility click, passes the activity, Z, f0, the SDK_LIST_CONTINUE_WITHOUT_ACCEPTING
 * label and c_2.i() to i_2.i and reports the click handled. It differs from CloseListDelegate only
 * in that label and in not adding a click action to the node.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import com.lansano.otpublishers.headless.UI.TVUI.datautils.c_2;

public final class ContinueWithoutAcceptDelegate extends View.AccessibilityDelegate {
    public final H fragment;

    public ContinueWithoutAcceptDelegate(H fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        H fragment = this.fragment;
        com.lansano.otpublishers.headless.UI.Helper.i_2.i(fragment.getActivity(), fragment.Z, fragment.f0, "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING", c_2.i());
        return true;
    }
}
