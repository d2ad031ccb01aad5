/*
 * Handles key presses on an item row by mapping each one through KeyEventHelper.getKeyDirection
 * and handing navigation to the adapter's TvNavigator. The checks run in order and the first match
 * consumes the event; anything unmatched returns false, so the view's default key handling still
 * runs.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvNavigator;

public final class PurposeKeyListener implements View.OnKeyListener {

    public final ItemListAdapter adapter;
    public final ItemListAdapter.ItemViewHolder holder;

    public PurposeKeyListener(ItemListAdapter adapter, ItemListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ItemListAdapter itemListAdapter = this.adapter;
        TvNavigator tvNavigator = itemListAdapter.navigator;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Direction 22 is tested first, so it moves focus through the navigator from any row,
        // including the last.
        if (KeyEventHelper.getKeyDirection(keyCode, keyEvent) == 22) {
            tvNavigator.moveFocus(22);
            return true;
        }
        // Only the last row reacts to 26: with 5 items that is adapter position 4. Without
        // forwarding, the row re-requests its own focus, so focus stays in the list.
        if (viewHolder.getAdapterPosition() == itemListAdapter.getItemCount() - 1 && KeyEventHelper.getKeyDirection(keyCode, keyEvent) == 26) {
            if (itemListAdapter.isFocusDownForwarded) {
                tvNavigator.moveFocus(26);
                return true;
            }
            viewHolder.itemView.requestFocus();
            return true;
        }
        if (KeyEventHelper.getKeyDirection(keyCode, keyEvent) == 24 || KeyEventHelper.getKeyDirection(keyCode, keyEvent) == 23) {
            tvNavigator.onVolumeKey();
            // After the navigator is told, the row stops being focusable.
            viewHolder.itemView.setFocusable(false);
            return true;
        }
        return false;
    }
}
