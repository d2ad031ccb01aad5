/*
 * Binds a JSON array of purposes into vendor-detail rows, each showing the entry's "name" in the
 * given text color with its drawables tinted to match. On television devices each bound row also
 * gets explicit focus links. Left always goes to vl_focus_redirector, and right goes to a
 * configured target or to the row itself. The last row gets its own down and forward links. Rows
 * are marked non-recyclable, so each position keeps its own holder.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import support.LogUtils;

import com.allevan.nbaallstar.R;
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper;
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper;
import com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState;

import org.json.JSONArray;

public final class VendorPurposesAdapter extends RecyclerView.Adapter<VendorPurposesAdapter.PurposeViewHolder> {

    /**
     * Each element must be an object with a "name" string; its length is the row count and fixes
     * which row is last.
     */
    public final JSONArray purposes;

    /**
     * Color string passed to Color.parseColor and to KeyEventHelper.tintDrawables.
     */
    public final String textColor;

    public final Context context;
    /**
     * View id that right-focus goes to when rows are not their own targets; -1 selects
     * tv_btn_vl_confirm.
     */
    public final int focusTargetId;
    /**
     * When true, right-focus points at the row itself and the last row's down-focus goes to the
     * shared focus target.
     */
    public final boolean useItemAsFocusTarget;

    public VendorPurposesAdapter(JSONArray purposes, String textColor, Context context, int focusTargetId, boolean useItemAsFocusTarget) {
        this.purposes = purposes;
        this.textColor = textColor;
        this.context = context;
        this.focusTargetId = focusTargetId;
        this.useItemAsFocusTarget = useItemAsFocusTarget;
    }

    /**
     * Does nothing off television. It reads the holder's adapter position, so it must run on a
     * bound holder, as onBindViewHolder does.
     */
    public final void setupFocus(PurposeViewHolder holder) {
        if (DeviceHelper.isTelevision(this.context)) {
            boolean itemIsFocusTarget = this.useItemAsFocusTarget;
            if (!itemIsFocusTarget) {
                View itemView = holder.itemView;
                int targetId = this.focusTargetId;
                // Example: focusTargetId -1 with useItemAsFocusTarget false sends right-focus to
                // tv_btn_vl_confirm; any other id is used as given.
                if (targetId == -1) {
                    targetId = R.id.tv_btn_vl_confirm;
                }
                FocusNavigationHelper.setNextFocusRight(targetId, itemView);
            } else {
                View itemView = holder.itemView;
                FocusNavigationHelper.setNextFocusRight(holder.itemView.getId(), itemView);
            }
            View itemView = holder.itemView;
            FocusNavigationHelper.setNextFocusLeft(R.id.vl_focus_redirector, itemView);
            // Only the last row changes its down and forward focus. When the row is its own focus
            // target, down goes to the preference centre button id (TvSharedState.focusTarget), or tv_btn_confirm if that is -1.
            // Otherwise down points back at the row, so focus cannot leave the list downward.
            if (holder.getAdapterPosition() == this.purposes.length() - 1) {
                if (itemIsFocusTarget) {
                    int focusId = TvSharedState.focusTarget();
                    holder.itemView.setNextFocusDownId(focusId == -1 ? R.id.tv_btn_confirm : focusId);
                } else {
                    holder.itemView.setNextFocusDownId(holder.itemView.getId());
                }
                // Forward focus on the last row loops back to the row itself, whichever branch set
                // its down-focus.
                holder.itemView.setNextFocusForwardId(holder.itemView.getId());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.purposes.length();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PurposeViewHolder holder, int position) {
        String color = this.textColor;
        TextView textView = holder.purposeText;
        // Holders are not reused, so the text, colors and focus links set here stay with this row
        // rather than being carried to another position.
        holder.setIsRecyclable(false);
        try {
            // Reads by getAdapterPosition rather than the position argument. Any failure, such as
            // a missing index or "name" or a color string Color.parseColor rejects, is logged and
            // leaves the row partly set up. setupFocus is skipped when anything before it throws.
            String string = this.purposes.getJSONObject(holder.getAdapterPosition()).getString("name");
            textView.setText(string);
            textView.setTextColor(Color.parseColor(color));
            KeyEventHelper.tintDrawables(textView, color);
            setupFocus(holder);
        } catch (Exception e) {
            LogUtils.logError("error while rendering purpose items in Vendor detail screen ", e.getMessage(), "OneTrust");
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PurposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_tv_vendor_details_purpose_item, parent, false);
        return new PurposeViewHolder(inflate);
    }

    public static final class PurposeViewHolder extends RecyclerView.ViewHolder {

        public final TextView purposeText;

        public PurposeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_vd_purpose_item);
            this.purposeText = (TextView) findViewById;
        }
    }
}
