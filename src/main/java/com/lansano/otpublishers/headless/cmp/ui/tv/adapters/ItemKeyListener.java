/*
 * Handles keys on a vendor list row, mapping each through KeyEventHelper.getNavigationKey.
 * Depending on the key, focus moves to the detail fragment, navigation is forwarded out of the
 * list, or focus stays in place. Code 22 records the row as selected, calls the fragment's
 * onNavigateRight, and paints the row with the menu's selected colors. Outside the code-22,
 * first-row, code-23 and last-row cases, keys return false so the view system handles them.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.KeyEvent;
import android.view.View;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.CommonUtils2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvPcDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemKeyListener implements View.OnKeyListener {

    public final VendorListAdapter adapter;
    public final VendorListAdapter.VendorViewHolder holder;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        VendorListAdapter vendorListAdapter = adapter;
        Intrinsics.checkNotNullParameter(vendorListAdapter, "this$0");
        TvPcDetailFragment tvPcDetailFragment = vendorListAdapter.fragment;
        VendorListAdapter.VendorViewHolder vendorViewHolder = holder;
        Intrinsics.checkNotNullParameter(vendorViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Code 22 is always consumed, whether or not the selected colors exist.
        if (KeyEventHelper.getNavigationKey(i, keyEvent) == 22) {
            vendorListAdapter.selectedPosition = vendorViewHolder.getAdapterPosition();
            tvPcDetailFragment.onNavigateRight();
            FilterStyleProperty filterStyleProperty = vendorListAdapter.uiProperty;
            ButtonProperty buttonProperty = filterStyleProperty != null ? filterStyleProperty.menuProperty : null;
            if (buttonProperty != null) {
                String str = buttonProperty.selectedTextColor;
                // Null or empty selected colors are skipped, and the row keeps its current colors.
                if (str != null && (str.length() <= 0 ? null : str) != null) {
                    vendorViewHolder.title.setTextColor(CommonUtils2.parseColorOrDefault(-12303292, str));
                }
                String str2 = buttonProperty.selectedBackgroundColor;
                if (str2 != null && (str2.length() > 0 ? str2 : null) != null) {
                    vendorViewHolder.container.setBackgroundColor(CommonUtils2.parseColorOrDefault(-7829368, str2));
                    return true;
                }
            }
        } else {
            // Code 25 is handled here only on the first row; on any other row it returns false
            // below.
            if (vendorViewHolder.getAdapterPosition() == 0 && KeyEventHelper.getNavigationKey(i, keyEvent) == 25) {
                tvPcDetailFragment.onNavigateUp();
                return true;
            }
            // The center key is consumed without further action.
            if (KeyEventHelper.getNavigationKey(i, keyEvent) == 23) {
                return true;
            }
            // Only code 26 on the last row passes this check. For example, with 4 items it applies
            // only at position 3.
            if (vendorViewHolder.getAdapterPosition() != vendorListAdapter.items.size() - 1
                    || KeyEventHelper.getNavigationKey(i, keyEvent) != 26) {
                return false;
            }
            // Without forwarding, the last row re-requests focus for itself, so focus stays on it.
            if (!vendorListAdapter.forwardDownFromLastItem) {
                vendorViewHolder.itemView.requestFocus();
                return true;
            }
            // With forwarding, onLastItemDown is invoked if set, and the key is consumed either
            // way.
            NavigationCallback callback = vendorListAdapter.onLastItemDown;
            if (callback != null) {
                callback.invoke();
            }
        }
        return true;
    }

    public ItemKeyListener(VendorListAdapter vendorListAdapter, VendorListAdapter.VendorViewHolder vendorViewHolder) {
        this.adapter = vendorListAdapter;
        this.holder = vendorViewHolder;
    }
}
