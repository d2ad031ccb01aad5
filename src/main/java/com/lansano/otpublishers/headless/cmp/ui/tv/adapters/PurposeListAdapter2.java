/*
 * Binds each purpose object to a row inflated from ot_tv_filter_purpose_item. The row's id becomes
 * the item tag, and the row's title and box are both drawn in selectedColor. The box is checked
 * when the purpose id is a key of selectedFilterMap. Each bind attaches fresh listeners carrying
 * that row's id and "type". The focus listener gets the filter background colour, and the row's
 * key listener gets the holder so the remote can reach the box.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevan.nbaallstar.R;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The purposes of the TV vendor list's filter sheet: one checkable row a purpose ("id", "name").
 * The checked purposes are the keys of [selectedFilterMap] (purpose id -> its "type"); checking a
 * row's box (touch, or the remote's select key on the row) adds or removes it there and hands the
 * map to the fragment's selectedFilters, which Apply passes on.
 */
public final class PurposeListAdapter2 extends RecyclerView.Adapter<PurposeListAdapter2.FilterViewHolder> {

    public final JSONArray purposes;
    public final String selectedColor;
    /**
     * Because this field is not final, the map can be replaced; each bind reads the current map to
     * decide the box state.
     */
    public HashMap<String, Object> selectedFilterMap;
    public final VendorListFilterFragment fragment;
    public final FilterStyleProperty uiProperties;

    public PurposeListAdapter2(JSONArray purposes, String selectedColor, HashMap<String, Object> selectedFilterMap,
                               VendorListFilterFragment fragment, FilterStyleProperty uiProperties) {
        this.purposes = purposes;
        this.selectedColor = selectedColor;
        this.selectedFilterMap = selectedFilterMap;
        this.fragment = fragment;
        this.uiProperties = uiProperties;
    }

    @Override
    public int getItemCount() {
        return purposes.length();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_tv_filter_purpose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        JSONObject purpose = purposes.optJSONObject(position);
        // A non-object entry binds as id "", type "" and an empty title. Its box is checked only
        // if "" is a key of the map.
        String id = purpose == null ? "" : purpose.optString("id");
        String type = purpose == null ? "" : purpose.optString("type");
        holder.itemView.setTag(id);
        holder.title.setText(purpose == null ? "" : purpose.optString("name"));
        // Parsed on every bind; selectedColor must be a format Color.parseColor accepts, such as
        // "#RRGGBB", or it throws IllegalArgumentException.
        int color = Color.parseColor(selectedColor);
        holder.title.setTextColor(color);
        tintCheckBox(holder.checkBox, color);
        // setChecked fires the current listener when the state changes, so the listener is removed
        // first. Otherwise restoring a recycled row's box would run the previous row's listener
        // and change the map for the wrong purpose.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedFilterMap.containsKey(id));
        holder.checkBox.setOnCheckedChangeListener(new PurposeCheckedChangeListener(holder, this, id, type));
        holder.itemView.setOnFocusChangeListener(new PurposeFocusChangeListener(holder, this,
                uiProperties == null ? null : uiProperties.backgroundColor));
        holder.itemView.setOnKeyListener(new CheckBoxKeyListener(holder));
    }

    /** Tints the box of [checkBox] with [color]. */
    public static void tintCheckBox(CheckBox checkBox, int color) {
        // ColorStateList.valueOf gives a single colour for every state, so the box looks the same
        // whether it is checked, unchecked or focused.
        checkBox.setButtonTintList(ColorStateList.valueOf(color));
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView title;

        public FilterViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.ot_tv_filter_item_cb);
            title = view.findViewById(R.id.ot_tv_filter_item_title);
        }
    }
}
