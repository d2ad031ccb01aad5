/*
 * Keeps a vendor list row in step with focus. On focus gain, it asks the detail fragment to show
 * the group for the captured position and name, paints the row with the menu's focused colors, and
 * records the row as the adapter's selected position. On focus loss, it paints the normal menu
 * colors. Colors go through CommonUtils2.parseColorOrDefault, and a null or empty color string
 * leaves the current color untouched.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.CommonUtils2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvPcDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemFocusChangeListener implements View.OnFocusChangeListener {

    public final VendorListAdapter adapter;
    public final String groupName;
    public final int position;
    public final VendorListAdapter.VendorViewHolder holder;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        VendorListAdapter.VendorViewHolder vendorViewHolder = holder;
        Intrinsics.checkNotNullParameter(vendorViewHolder, "$holder");
        View container = vendorViewHolder.container;
        TextView textView = vendorViewHolder.title;
        VendorListAdapter vendorListAdapter = adapter;
        ButtonProperty buttonProperty = null;
        if (z) {
            vendorListAdapter.fragment.detailFocused = false;
            String str = this.groupName;
            int i = this.position;
            TvPcDetailFragment tvPcDetailFragment = vendorListAdapter.fragment;
            // showGroupDetails receives the position captured when the listener was created, not
            // the holder's current adapter position.
            tvPcDetailFragment.showGroupDetails(i, str);
            View view2 = tvPcDetailFragment.detailView;
            // The detail view may be null; when it is present, its accessibility importance is set
            // to mode 2.
            if (view2 != null) {
                view2.setImportantForAccessibility(2);
            }
            FilterStyleProperty filterStyleProperty = vendorListAdapter.uiProperty;
            // A missing uiProperty or menu property skips all painting but not the selection
            // update below.
            ButtonProperty buttonProperty2 = filterStyleProperty != null ? filterStyleProperty.menuProperty : null;
            if (buttonProperty2 != null) {
                String str2 = buttonProperty2.focusedTextColor;
                // The ternary turns an empty string into null, so painting needs at least one
                // character. parseColorOrDefault is given a fixed fallback color value.
                if (str2 != null && (str2.length() <= 0 ? null : str2) != null) {
                    textView.setTextColor(CommonUtils2.parseColorOrDefault(-12303292, str2));
                }
                String str3 = buttonProperty2.focusedBackgroundColor;
                if (str3 != null && (str3.length() > 0 ? str3 : null) != null) {
                    container.setBackgroundColor(CommonUtils2.parseColorOrDefault(-7829368, str3));
                }
            }
            // Position -1 is RecyclerView's NO_POSITION and is never stored. For example, focus on
            // position 3 while selectedPosition is 1 sets it to 3, and focusing position 1 while
            // it is already 1 changes nothing.
            if (vendorViewHolder.getAdapterPosition() == -1 || vendorViewHolder.getAdapterPosition() == vendorListAdapter.selectedPosition) {
                return;
            } else {
                vendorListAdapter.selectedPosition = vendorViewHolder.getAdapterPosition();
            }
        } else {
            // Losing focus only repaints the row; it neither changes selectedPosition nor touches
            // the detail fragment.
            FilterStyleProperty filterStyleProperty2 = vendorListAdapter.uiProperty;
            if (filterStyleProperty2 != null) {
                buttonProperty = filterStyleProperty2.menuProperty;
            }
            if (buttonProperty != null) {
                String str4 = buttonProperty.textColor;
                if (str4 != null && (str4.length() <= 0 ? null : str4) != null) {
                    textView.setTextColor(CommonUtils2.parseColorOrDefault(-12303292, str4));
                }
                String str5 = buttonProperty.backgroundColor;
                if (str5 != null && (str5.length() > 0 ? str5 : null) != null) {
                    container.setBackgroundColor(CommonUtils2.parseColorOrDefault(-7829368, str5));
                }
            }
        }
    }

    public ItemFocusChangeListener(VendorListAdapter vendorListAdapter, String str, int i, VendorListAdapter.VendorViewHolder vendorViewHolder) {
        this.adapter = vendorListAdapter;
        this.groupName = str;
        this.position = i;
        this.holder = vendorViewHolder;
    }
}
