/*
 * Delivers a deferred group selection by passing the captured group JSON and its position to the
 * adapter fragment's onGroupSelected. GroupScrollRunnable posts it on the row 50 ms after it runs.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSelectRunnable implements Runnable {

    public final GroupListAdapter adapter;
    public final JSONObject groupJson;
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        GroupListAdapter groupListAdapter = adapter;
        int i = position;
        JSONObject jSONObject = groupJson;
        Intrinsics.checkNotNullParameter(groupListAdapter, "this$0");
        // Values are captured at construction, so this reports the group and position from when
        // the runnable was created.
        groupListAdapter.fragment.onGroupSelected(jSONObject, i);
    }

    public GroupSelectRunnable(GroupListAdapter groupListAdapter, JSONObject jSONObject, int i) {
        this.adapter = groupListAdapter;
        this.groupJson = jSONObject;
        this.position = i;
    }
}
