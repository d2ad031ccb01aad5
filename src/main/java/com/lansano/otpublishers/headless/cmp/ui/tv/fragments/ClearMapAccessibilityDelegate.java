package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeListAdapter2;

import java.util.HashMap;

import app.compat.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clear action for the purpose filter map. It empties the adapter items and selectedFilters and
 * may announce the cleared message, but the sheet stays open.
 */
public final class ClearMapAccessibilityDelegate extends View.AccessibilityDelegate {

    public final VendorListFilterFragment fragment;

    public ClearMapAccessibilityDelegate(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        VendorListFilterFragment vendorListFilterFragment = this.fragment;
        PurposeListAdapter2 purposeListAdapter2 = vendorListFilterFragment.filterAdapter;
        if (purposeListAdapter2 != null) {
            HashMap hashMap = new HashMap();
            // A new empty map replaces the old one instead of clearing it, so anything still
            // holding the previous map keeps its entries.
            purposeListAdapter2.selectedFilterMap = new HashMap<>(hashMap);
        }
        RecyclerView.Adapter adapter = vendorListFilterFragment.filterAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        vendorListFilterFragment.selectedFilters = new HashMap<>();
        FragmentActivity fragmentActivity = vendorListFilterFragment.getActivity();
        if (fragmentActivity != null) {
            FilterStyleProperty filterStyleProperty = VendorListFilterFragment.uiProperties;
            String str = filterStyleProperty == null ? null : filterStyleProperty.filtersClearedMessage;
            // The announcement is skipped when uiProperties or its message is null. This differs from
            // ClearVendorListAccessibilityDelegate, which falls back to an empty string.
            if (str != null) {
                ContextUtils.announce(fragmentActivity, str);
            }
        }
        return true;
    }
}
