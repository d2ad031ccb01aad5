/*
 * Handles key presses on an item row of ItemListAdapter by routing them to the adapter's
 * TvNavigator; returning true consumes the event, and returning false lets default handling run.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvNavigator;

public final class HolderKeyListener implements View.OnKeyListener {
    public final ItemListAdapter adapter;
    public final ItemListAdapter.ItemViewHolder holder;

    public HolderKeyListener(ItemListAdapter itemListAdapter, ItemListAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = itemListAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public final boolean onKey(View view2, int keyCode, KeyEvent event) {
        ItemListAdapter adapter = this.adapter;
        TvNavigator navigator = adapter.navigator;
        RecyclerView.ViewHolder holder = this.holder;
        // Key 22, as resolved by KeyEventHelper, is always handed to the navigator, whatever the
        // row's position.
        if (KeyEventHelper.resolveKey(keyCode, event) == 22) {
            navigator.handleKey(22);
            return true;
        }
        // On the last item the key either leaves the list or keeps focus here
        if (holder.getAdapterPosition() == adapter.getItemCount() - 1
                && KeyEventHelper.resolveKey(keyCode, event) == 26) {
            if (adapter.canLeaveList) {
                navigator.handleKey(26);
                return true;
            }
            // When the adapter does not allow leaving, focus is requested again on this last row,
            // so the key is consumed and focus does not move past the end.
            holder.itemView.requestFocus();
            return true;
        }
        if (KeyEventHelper.resolveKey(keyCode, event) != 24
                && KeyEventHelper.resolveKey(keyCode, event) != 23) {
            return false;
        }
        // Keys 24 and 23 both select. The row is then made non-focusable and cannot take focus
        // again until something makes it focusable.
        navigator.onItemSelected();
        holder.itemView.setFocusable(false);
        return true;
    }
}
