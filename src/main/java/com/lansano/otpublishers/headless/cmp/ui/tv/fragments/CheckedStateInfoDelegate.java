package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import app.accessibility.AccessibilityNodeInfoWrapper;
import app.views.MoreInfoFirstCallback;

/**
 * Reports the host as a checkbox whose checked state is fixed when the delegate is built.
 */
public final class CheckedStateInfoDelegate extends MoreInfoFirstCallback {
    public final boolean checked;

    public CheckedStateInfoDelegate(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        // The state never changes afterwards, so a new delegate is needed to reflect a new value.
        info.setChecked(this.checked);
        info.setClassName("android.widget.CheckBox");
    }


}
