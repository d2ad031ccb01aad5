/*
 * On an accessibility click, commits the TvFilterFragment's selectedFilters to its
 * TvVendorFragment through applyFilters and dismisses the filter sheet. Other actions keep the
 * default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSelectionAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvFilterFragment fragment;

    public SaveSelectionAccessibilityDelegate(TvFilterFragment tvFilterFragment) {
        this.fragment = tvFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        FilterStyleProperty properties = TvFilterFragment.uiProperties;
        TvFilterFragment tvFilterFragment = this.fragment;
        // isCleared is reset before applying, undoing the flag set by
        // ClearVendorListAccessibilityDelegate, so a save after a clear is recorded as not
        // cleared.
        tvFilterFragment.isCleared = false;
        ArrayList<String> arrayList = tvFilterFragment.selectedFilters;
        // After a clear, selectedFilters is an empty list, not null, so the empty selection is
        // still applied. The call is skipped only when the list or vendorFragment is null.
        if (arrayList != null) {
            TvVendorFragment tvVendorFragment = tvFilterFragment.vendorFragment;
            if (tvVendorFragment != null) {
                tvVendorFragment.applyFilters(arrayList);
            }
        }
        tvFilterFragment.dismiss();
        return true;
    }
}
