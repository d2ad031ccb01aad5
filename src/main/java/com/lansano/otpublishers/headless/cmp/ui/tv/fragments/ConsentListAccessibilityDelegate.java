/*
 * Lets an accessibility click on its host open the SDK list by calling launchSdkList on the
 * fragment and reporting the action handled; every other action is left to the platform delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class ConsentListAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public ConsentListAccessibilityDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        // 16 is the accessibility click action
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        this.fragment.launchSdkList();
        return true;
    }
}
