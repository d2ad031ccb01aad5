/*
 * Handles remote-control keys on a purpose list row. Each key is mapped through
 * KeyEventHelper.getNavigationKey, and navigation or selection is reported to the adapter's
 * fragment, which must implement PurposeListAdapter.PurposeListCallback or the casts fail.
 * Returning true consumes the key, and false leaves it to the view system.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GroupKeyListener implements View.OnKeyListener {

    public final PurposeListAdapter.PurposeViewHolder holder;
    public final PurposeListAdapter adapter;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        PurposeListAdapter.PurposeViewHolder purposeViewHolder = holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        PurposeListAdapter purposeListAdapter = adapter;
        Fragment fragment = purposeListAdapter.fragment;
        Intrinsics.checkNotNull(keyEvent);
        // Code 26 is consumed only on the last row, which either forwards it to the fragment or
        // keeps focus by re-requesting it. On other rows it matches no later check and returns
        // false.
        if (KeyEventHelper.getNavigationKey(i, keyEvent) == 26) {
            if (purposeViewHolder.getAdapterPosition() == purposeListAdapter.items.length() - 1) {
                if (purposeListAdapter.forwardDownFromLastItem) {
                    ((PurposeListAdapter.PurposeListCallback) fragment).onNavigate(26);
                } else {
                    purposeViewHolder.itemView.requestFocus();
                }
                return true;
            }
        }
        if (KeyEventHelper.getNavigationKey(i, keyEvent) == 22) {
            ((PurposeListAdapter.PurposeListCallback) fragment).onNavigate(22);
            return true;
        }
        // Code 21 is consumed only when the adapter's handleLeftKey reports it handled the row;
        // otherwise it falls through.
        if ((KeyEventHelper.getNavigationKey(i, keyEvent) == 21) && purposeListAdapter.handleLeftKey(purposeViewHolder)) {
            return true;
        }
        // Codes 24 and 23 report the row's position as selected but still return false, so the key
        // is not consumed.
        if ((KeyEventHelper.getNavigationKey(i, keyEvent) == 24) || KeyEventHelper.getNavigationKey(i, keyEvent) == 23) {
            ((PurposeListAdapter.PurposeListCallback) fragment).onItemSelected(purposeViewHolder.getAdapterPosition());
        }
        return false;
    }

    public GroupKeyListener(PurposeListAdapter.PurposeViewHolder purposeViewHolder, PurposeListAdapter purposeListAdapter) {
        this.holder = purposeViewHolder;
        this.adapter = purposeListAdapter;
    }
}
