/*
 * Completes a group selection for a row. If the row is still attached and sits directly in a
 * RecyclerView, the row's position is passed to that RecyclerView's n0, and a GroupSelectRunnable
 * is posted on the row to run 50 ms later. Otherwise the selection goes straight to the adapter's
 * fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GroupScrollRunnable implements Runnable {

    public final GroupListAdapter.GroupViewHolder holder;
    public final GroupListAdapter adapter;
    public final int position;
    public final JSONObject groupJson;

    @Override // java.lang.Runnable
    public final void run() {
        GroupListAdapter.GroupViewHolder groupViewHolder = holder;
        int i = position;
        JSONObject jSONObject = groupJson;
        Intrinsics.checkNotNullParameter(groupViewHolder, "$holder");
        // A detached row ends the run, and no selection is reported.
        if (groupViewHolder.itemView.isAttachedToWindow()) {
            ViewParent parent = groupViewHolder.itemView.getParent();
            if (parent instanceof RecyclerView) {
                // Scroll to the group first, then select it after a short delay.
                ((RecyclerView) parent).n0(i);
                groupViewHolder.itemView.postDelayed(new GroupSelectRunnable(adapter, jSONObject, i), 50L);
            } else {
                adapter.fragment.onGroupSelected(jSONObject, i);
            }
        }
    }

    public GroupScrollRunnable(GroupListAdapter.GroupViewHolder groupViewHolder, GroupListAdapter groupListAdapter, int i, JSONObject jSONObject) {
        this.holder = groupViewHolder;
        this.adapter = groupListAdapter;
        this.position = i;
        this.groupJson = jSONObject;
    }
}
