/*
 * On an accessibility click, resets the TvFilterFragment's filter state. It empties the
 * FilterAdapter items, refreshes the list, replaces selectedFilters with an empty list, sets
 * isCleared and passes the style's toastMessage to p_2.k with the fragment's activity. The sheet
 * is not dismissed, and other actions fall through to the default delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FilterAdapter;

import java.util.ArrayList;

import app.compat.p_2;
import kotlin.jvm.internal.Intrinsics;

public final class ClearVendorListAccessibilityDelegate extends View.AccessibilityDelegate {

    public final TvFilterFragment fragment;

    public ClearVendorListAccessibilityDelegate(TvFilterFragment tvFilterFragment) {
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
        FilterAdapter filterAdapter = tvFilterFragment.filterAdapter;
        if (filterAdapter != null) {
            // The items list is replaced with a new empty one, and the notifyDataSetChanged below
            // makes the RecyclerView redraw with no rows.
            filterAdapter.items = new ArrayList<>();
        }
        RecyclerView.Adapter adapter = tvFilterFragment.filterAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        tvFilterFragment.selectedFilters = new ArrayList<>();
        // isCleared is set here and reset to false by SaveSelectionAccessibilityDelegate.
        tvFilterFragment.isCleared = true;
        // With no activity, nothing is passed to p_2.k, but the reset above has already happened.
        FragmentActivity fragmentActivity = tvFilterFragment.activity;
        if (fragmentActivity != null) {
            FilterStyleProperty filterStyleProperty = TvFilterFragment.uiProperties;
            String str = null;
            if (filterStyleProperty != null) {
                str = filterStyleProperty.toastMessage;
            }
            // A missing uiProperties or toastMessage becomes an empty string, so p_2.k is still
            // called whenever the activity is non-null.
            if (str == null) {
                str = "";
            }
            p_2.k(fragmentActivity, str);
        }
        return true;
    }
}
