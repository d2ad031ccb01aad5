/*
 * Restyles a group row when it gains or loses focus and, on a gain, drives the list fragment's
 * details pane. A gain shows details for the row, applies the menu style's focused colors and
 * records the row as the adapter's selected position. A loss only puts back the normal colors. A
 * color string that is null or empty leaves the current color as it is.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.ColorParser;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.PcListFragment;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final GroupListAdapter adapter;
    /**
     * The key and position are captured when the listener is built, so showDetails uses them even
     * if the row has moved since; selectedPosition below uses the live adapter position instead.
     */
    public final String itemKey;
    public final int position;
    public final GroupListAdapter.GroupViewHolder holder;

    public FocusColorListener(GroupListAdapter groupAdapter, String string, int position, GroupListAdapter.GroupViewHolder groupViewHolder) {
        this.adapter = groupAdapter;
        this.itemKey = string;
        this.position = position;
        this.holder = groupViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GroupListAdapter.GroupViewHolder holder = this.holder;
        View backgroundView = holder.groupLayout;
        TextView titleView = holder.groupName;
        GroupListAdapter adapter = this.adapter;
        if (hasFocus) {
            PcListFragment detailFragment = adapter.fragment;
            detailFragment.pendingFocusRestore = false;
            detailFragment.showDetails(this.position, this.itemKey);
            View detailsView = detailFragment.detailsView;
            if (detailsView != null) {
                // This runs only when the fragment has a details view; a null one is skipped.
                detailsView.setImportantForAccessibility(2);
            }
            // With no uiProperty or no menuProperty, the style lookup is skipped and the row keeps
            // its existing colors.
            FilterStyleProperty uiProperty = adapter.uiProperty;
            if (uiProperty != null) {
                ButtonProperty itemProperty = uiProperty.menuProperty;
                if (itemProperty != null) {
                    String textColor = itemProperty.focusedTextColor;
                    if (textColor != null && textColor.length() > 0) {
                        // The first argument is a fixed fallback value passed to ColorParser; only
                        // a non-empty string reaches the parser.
                        titleView.setTextColor(ColorParser.parseOrDefault(-12303292, textColor));
                    }
                    String backgroundColor = itemProperty.focusedBackgroundColor;
                    if (backgroundColor != null && backgroundColor.length() > 0) {
                        backgroundView.setBackgroundColor(ColorParser.parseOrDefault(-7829368, backgroundColor));
                    }
                }
            }
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is unbound
            // or its position is pending, and that case leaves selectedPosition unchanged. For
            // example, focusing the row at position 3 while selectedPosition is 1 sets it to 3.
            if (holder.getAdapterPosition() != -1 && holder.getAdapterPosition() != adapter.selectedPosition) {
                adapter.selectedPosition = holder.getAdapterPosition();
            }
        } else {
            // A loss of focus only restyles and leaves selectedPosition alone, so the last focused
            // row stays selected.
            FilterStyleProperty uiProperty = adapter.uiProperty;
            if (uiProperty != null) {
                ButtonProperty itemProperty = uiProperty.menuProperty;
                if (itemProperty != null) {
                    String textColor = itemProperty.textColor;
                    if (textColor != null && textColor.length() > 0) {
                        titleView.setTextColor(ColorParser.parseOrDefault(-12303292, textColor));
                    }
                    String backgroundColor = itemProperty.backgroundColor;
                    if (backgroundColor != null && backgroundColor.length() > 0) {
                        backgroundView.setBackgroundColor(ColorParser.parseOrDefault(-7829368, backgroundColor));
                    }
                }
            }
        }
    }
}
