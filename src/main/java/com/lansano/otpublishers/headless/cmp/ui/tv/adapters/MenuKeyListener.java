/*
 * Handles key presses on a group row of GroupListAdapter. It moves focus between the row list, the
 * fragment's other area and its buttons, and keeps PcListFragment's focusArea and isOtherFocused
 * flags in step. Each key value comes from KeyEventHelper.getNavigationKey. Returning true
 * consumes the event, and returning false lets default handling run.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.OTUtils;
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.ParentContainerFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.PartnersLinkFocusLifecycleObserver;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.PcListFragment;

public final class MenuKeyListener implements View.OnKeyListener {
    public final GroupListAdapter adapter;
    public final GroupListAdapter.GroupViewHolder holder;
    public final ButtonProperty menuProperty;

    public MenuKeyListener(GroupListAdapter groupListAdapter, GroupListAdapter.GroupViewHolder menuItemViewHolder, ButtonProperty buttonProperty) {
        this.adapter = groupListAdapter;
        this.holder = menuItemViewHolder;
        this.menuProperty = buttonProperty;
    }

    @Override
    public final boolean onKey(View view2, int keyCode, KeyEvent event) {
        GroupListAdapter adapter = this.adapter;
        PcListFragment listFragment = adapter.fragment;
        GroupListAdapter.GroupViewHolder holder = this.holder;
        ButtonProperty menuProperty = this.menuProperty;
        if (KeyEventHelper.getNavigationKey(keyCode, event) == 22) {
            // With key 22, the adapter's selectedPosition and the stored bundle value both take
            // the row's live adapter position.
            int position = adapter.selectedPosition = holder.getAdapterPosition();
            listFragment.focusArea = PcListFragment.FocusArea.OTHER;
            listFragment.isOtherFocused = true;
            Fragment childFragment = listFragment.childFragment;
            if (childFragment != null) {
                Lifecycle lifecycle = childFragment.getLifecycle();
                if (lifecycle != null) {
                    // A new observer is added on every such press, so repeated presses register
                    // several observers on the same lifecycle.
                    lifecycle.addObserver(new PartnersLinkFocusLifecycleObserver(listFragment));
                }
            }
            Bundle bundle = new Bundle();
            // The row's position is stored in the fragment's arguments under this key; for
            // example, pressing on the third row stores 2.
            bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", position);
            listFragment.setArguments(bundle);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // a selected color that is not set or empty is skipped.
            if (!OTUtils.isNullOrEmpty(menuProperty.focusedBackgroundColor)) {
                holder.groupLayout.setBackgroundColor(Color.parseColor(menuProperty.focusedBackgroundColor));
            }
            if (!OTUtils.isNullOrEmpty(menuProperty.focusedTextColor)) {
                holder.groupName.setTextColor(Color.parseColor(menuProperty.focusedTextColor));
            }
            return true;
        }
        // Key 24 refreshes the fragment's list but does not return. It fails every later check and
        // ends at return false, so default handling still runs.
        if (KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
            RecyclerView.Adapter listAdapter = listFragment.listAdapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
        if (KeyEventHelper.getNavigationKey(keyCode, event) == 23) {
            ParentContainerFragment containerFragment = listFragment.getCallback();
            if (containerFragment != null) {
                containerFragment.onActionClicked(23);
            }
            // Key 23 is consumed even when the fragment has no callback.
            return true;
        }
        // On the first row, key 25 is swallowed by focusing the row again, unless the adapter has
        // a back button; in that case it falls through to return false.
        if (holder.getAdapterPosition() == 0 && KeyEventHelper.getNavigationKey(keyCode, event) == 25 && !adapter.hasBackButton) {
            holder.itemView.requestFocus();
            return true;
        }
        // On the last item the key moves focus to the buttons if there are any
        if (holder.getAdapterPosition() == adapter.groups.length() - 1
                && KeyEventHelper.getNavigationKey(keyCode, event) == 26) {
            // The last-row check uses groups.length(). With a buttons layout, focus moves there
            // and focusArea becomes BUTTONS; otherwise the row keeps focus.
            if (listFragment.buttonsLayout != null) {
                listFragment.isOtherFocused = false;
                listFragment.buttonsLayout.requestFocus();
                listFragment.focusArea = PcListFragment.FocusArea.BUTTONS;
                return true;
            }
            holder.itemView.requestFocus();
            return true;
        }
        return false;
    }
}
