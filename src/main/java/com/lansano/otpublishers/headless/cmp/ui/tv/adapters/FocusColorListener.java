package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.CommonUtils2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvPcDetailFragment;

/**
 * Switches the row between focused and normal colors. When the row gains focus, it also shows the
 * details for this position and key.
 */
public final class FocusColorListener implements View.OnFocusChangeListener {
    public final GroupAdapter adapter;
    public final String itemKey;
    public final int position;
    public final GroupAdapter.GroupViewHolder holder;

    public FocusColorListener(GroupAdapter groupAdapter, String string, int position, GroupAdapter.GroupViewHolder groupViewHolder) {
        this.adapter = groupAdapter;
        this.itemKey = string;
        this.position = position;
        this.holder = groupViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GroupAdapter.GroupViewHolder holder = this.holder;
        View backgroundView = holder.backgroundView;
        TextView titleView = holder.titleView;
        GroupAdapter adapter = this.adapter;
        if (hasFocus) {
            TvPcDetailFragment detailFragment = adapter.detailFragment;
            // The pending restore flag is cleared before the details for this row are shown.
            detailFragment.pendingFocusRestore = false;
            detailFragment.showDetails(this.position, this.itemKey);
            View detailsView = detailFragment.detailsView;
            if (detailsView != null) {
                // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the
                // details pane while a row has focus.
                detailsView.setImportantForAccessibility(2);
            }
            FilterStyleProperty uiProperty = adapter.uiProperty;
            if (uiProperty != null) {
                ButtonProperty itemProperty = uiProperty.itemProperty;
                if (itemProperty != null) {
                    String textColor = itemProperty.focusedTextColor;
                    // A null or empty color string leaves the current color unchanged. Only
                    // non-empty strings reach CommonUtils2.parseColor.
                    if (textColor != null && textColor.length() > 0) {
                        titleView.setTextColor(CommonUtils2.parseColor(-12303292, textColor));
                    }
                    String backgroundColor = itemProperty.focusedBackgroundColor;
                    if (backgroundColor != null && backgroundColor.length() > 0) {
                        backgroundView.setBackgroundColor(CommonUtils2.parseColor(-7829368, backgroundColor));
                    }
                }
            }
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position.
            // That value is never stored as focusedPosition.
            if (holder.getAdapterPosition() != -1 && holder.getAdapterPosition() != adapter.focusedPosition) {
                adapter.focusedPosition = holder.getAdapterPosition();
            }
        } else {
            FilterStyleProperty uiProperty = adapter.uiProperty;
            if (uiProperty != null) {
                ButtonProperty itemProperty = uiProperty.itemProperty;
                if (itemProperty != null) {
                    String textColor = itemProperty.textColor;
                    if (textColor != null && textColor.length() > 0) {
                        titleView.setTextColor(CommonUtils2.parseColor(-12303292, textColor));
                    }
                    String backgroundColor = itemProperty.backgroundColor;
                    if (backgroundColor != null && backgroundColor.length() > 0) {
                        backgroundView.setBackgroundColor(CommonUtils2.parseColor(-7829368, backgroundColor));
                    }
                }
            }
        }
    }
}
