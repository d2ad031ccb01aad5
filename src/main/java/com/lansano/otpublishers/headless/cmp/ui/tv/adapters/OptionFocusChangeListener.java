package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.CommonUtils2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorFragment;

import org.json.JSONObject;

/**
 * Listener for focus changes on option items in a TV UI. This listener applies specific styling based
 * on whether the item is focused or not. It also updates the selected vendor.
 *
 * @param adapter The {@link OptionsAdapter} instance that manages the options list.
 * @param position The position of the option item within the adapter.
 * @param sdkObject The JSON object representing the vendor associated with this item.
 * @param holder The {@link OptionsAdapter.ItemHolder} instance that contains the view of the option item.
 */
public final class OptionFocusChangeListener implements View.OnFocusChangeListener {

    public final OptionsAdapter adapter;
    public final int position;
    public final JSONObject sdkObject;
    public final OptionsAdapter.ItemHolder holder;

    public OptionFocusChangeListener(OptionsAdapter adapter, JSONObject sdkObj, int pos, OptionsAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.sdkObject = sdkObj;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FilterStyleProperty optionsFilterStyle = adapter.filterStyle;
        JSONObject finalSdkObj = sdkObject;
        OptionsAdapter.ItemHolder holder = this.holder;

        View background = holder.background;
        TextView textView = holder.textView;
        String name = null;
        ButtonProperty colors;
        // On gaining focus, the fragment records this row as its focus target and selected vendor
        // before the focused colours are applied.
        if (hasFocus) {
            TvVendorFragment fragment1 = adapter.fragment;
            fragment1.restrictFocusOption = TvVendorFragment.FocusTarget.OTHER;
            // Uses the position captured when the listener was created, while selectedPosition
            // below uses the holder's current adapter position.
            fragment1.focusedItemPosition = position;
            // Focus arrived through the list itself, so the fragment should not restore an earlier
            // focus.
            fragment1.shouldRestoreFocus = false;
            fragment1.selectVendor(finalSdkObj);

            // A missing style, buttonProperty or colour string falls back to transparent.
            textView.setTextColor(CommonUtils2.parseColorOrDefault(Color.TRANSPARENT, (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) ? colors.focusedTextColor : null));

            if (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) {
                name = colors.focusedBackgroundColor;
            }

            background.setBackgroundColor(CommonUtils2.parseColorOrDefault(Color.TRANSPARENT, name));

            // getAdapterPosition is -1 while the row has no bound position, so selectedPosition
            // changes only for a real position that differs from it.
            if (holder.getAdapterPosition() != -1 && holder.getAdapterPosition() != adapter.selectedPosition) {
                adapter.selectedPosition = holder.getAdapterPosition();
            }
        } else {
            // Losing focus applies the unfocused text and background colours, again defaulting to
            // transparent.
            textView.setTextColor(CommonUtils2.parseColorOrDefault(Color.TRANSPARENT, (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) ? colors.textColor : null));

            if (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) {
                name = colors.backgroundColor;
            }

            background.setBackgroundColor(CommonUtils2.parseColorOrDefault(Color.TRANSPARENT, name));
        }
    }
}
