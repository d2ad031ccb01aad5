/*
 * Adapts a JSONArray of groups into focusable RecyclerView rows, each showing a group name in menu
 * colors from a FilterStyleProperty. Each bind paints the row, sets its text and content
 * description, attaches a FocusColorListener and a MenuKeyListener, and sets focus targets for the
 * edge rows. selectedPosition, set through setSelectedPosition, picks the row that requests focus
 * when attached to the window. GroupScrollRunnable and GroupSelectRunnable read fragment to report
 * selections.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allevan.nbaallstar.R;
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper;
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.PcListFragment;

import app.compat.ContextUtils;
import support.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GroupListAdapter extends RecyclerView.Adapter {

    public final FragmentActivity context;
    public final PcListFragment fragment;

    /**
     * Chooses the upward focus target of the first row: the back button when true, and the
     * navigation layer title otherwise.
     */
    public final boolean hasBackButton;
    public final boolean isTitleVisible;
    public final JSONArray groups;
    public final FilterStyleProperty uiProperty;

    /**
     * Position of the row that takes focus on attach. It starts at 0, so the first row takes focus
     * unless a caller sets another position.
     */
    public int selectedPosition;

    /**
     * Holds the name text view and the layout whose background carries the row color, both looked
     * up once per inflated view.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView groupName;
        public final LinearLayout groupLayout;

        public GroupViewHolder(View view) {
            super(view);
            View nameView = view.findViewById(R.id.tv_grp_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
            groupName = (TextView) nameView;
            View layoutView = view.findViewById(R.id.tv_grp_layout);
            Intrinsics.checkNotNullExpressionValue(layoutView, "findViewById(...)");
            groupLayout = (LinearLayout) layoutView;
        }
    }

    /**
     * Sets directional focus targets at the list edges, and only while a screen reader is on does
     * it add the right-hand bridge. For example, with 5 groups, position 4 sends focus down to the
     * down bridge, while positions 0 to 3 clear the down target with View.NO_ID.
     */
    public final void applyFocusBridges(GroupViewHolder holder) {
        if (ContextUtils.isScreenReaderOn(this.context)) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            FocusNavigationHelper.setNextFocusRight(R.id.accessibility_focus_bridge_right, itemView);
        }
        if (holder.getAdapterPosition() == groups.length() - 1) {
            holder.itemView.setNextFocusDownId(R.id.accessibility_focus_bridge_down);
        } else {
            holder.itemView.setNextFocusDownId(View.NO_ID);
        }
        // Only the first row gets an explicit upward target. Other rows clear it so that a
        // recycled view does not keep it.
        if (holder.getAdapterPosition() == 0) {
            if (hasBackButton) {
                holder.itemView.setNextFocusUpId(R.id.ot_pc_tv_back);
            } else {
                holder.itemView.setNextFocusUpId(R.id.ot_tv_pc_navigation_layer_title);
            }
        } else {
            holder.itemView.setNextFocusUpId(View.NO_ID);
        }
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final int getItemCount() {
        return this.groups.length();
    }

    /**
     * Uses the holder's current adapter position rather than the passed index. If that position is
     * -1 or out of range, getJSONObject throws JSONException, which is caught and logged, and the
     * row keeps the colors and text of its previous bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        LinearLayout groupLayout = holder.groupLayout;
        TextView groupName = holder.groupName;
        try {
            ButtonProperty menuProperty = uiProperty.menuProperty;
            Intrinsics.checkNotNullExpressionValue(menuProperty, "getMenuProperty(...)");
            int adapterPosition = holder.getAdapterPosition();
            holder.itemView.setFocusable(true);
            JSONObject jsonObject = this.groups.getJSONObject(adapterPosition);
            // Colors, text, content description and listeners are all set again on each bind
            // because a recycled holder still carries the previous group's values.
            groupName.setTextColor(Color.parseColor(menuProperty.textColor));
            groupLayout.setBackgroundColor(Color.parseColor(menuProperty.backgroundColor));
            // Text is cleared before setHtmlText, so if that call throws, the previous group's
            // name is not left visible.
            groupName.setText("");
            String optString = jsonObject.optString("name", "");
            ViewHelper.setHtmlText(groupLayout.getContext(), groupName, optString);
            Intrinsics.checkNotNull(optString);
            // An empty content description would make the item unreachable for screen readers.
            if (optString.length() == 0) {
                holder.itemView.setContentDescription("\u200b");
            } else {
                // A null description removes one left behind by a recycled row whose name was
                // empty.
                holder.itemView.setContentDescription(null);
            }
            // In right-to-left layouts, the name's text alignment is set to a fixed mode.
            if (DeviceHelper.isRtlLayout(groupLayout.getContext())) {
                groupName.setTextAlignment(5);
            }
            // setOnFocusChangeListener and setOnKeyListener replace the listeners from the
            // previous bind, since a view holds one of each.
            holder.itemView.setOnFocusChangeListener(new FocusColorListener(this, jsonObject.optString("id"), adapterPosition, holder));
            holder.itemView.setOnKeyListener(new MenuKeyListener(this, holder, menuProperty));
            applyFocusBridges(holder);
        } catch (JSONException e) {
            LogUtils.logError("TV PC: error in rendering groups ", e.getMessage(), "OneTrust");
        } catch (StringIndexOutOfBoundsException e2) {
            // A StringIndexOutOfBoundsException raised while rendering is logged and not rethrown,
            // so one bad entry does not stop the list.
            OTLogger.h("OneTrust", "TV PC: error in rendering groups due to corrupted data,  " + e2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ot_pc_list_item_tv_wcag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new GroupViewHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // The remembered row requests focus each time it is attached, including when it scrolls
        // back into view.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.itemView.requestFocus();
        }
    }

    public GroupListAdapter(FragmentActivity fragmentActivity, JSONArray jSONArray, PcListFragment pcListFragment, FilterStyleProperty filterStyleProperty, boolean hasBackButton, boolean isTitleVisible) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "context");
        Intrinsics.checkNotNullParameter(filterStyleProperty, "otPCUIProperty");
        this.context = fragmentActivity;
        this.groups = jSONArray;
        this.fragment = pcListFragment;
        this.uiProperty = filterStyleProperty;
        this.hasBackButton = hasBackButton;
        this.isTitleVisible = isTitleVisible;
    }
}
