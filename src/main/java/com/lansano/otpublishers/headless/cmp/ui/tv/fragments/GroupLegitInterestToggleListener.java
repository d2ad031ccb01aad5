/*
 * When the group toggle changes, the new legitimate-interest state is written to the SDK for the
 * group held in fragment.groupJson, reported as a UI event, and then applied to each child group
 * listed under "children". The subgroup adapter is refreshed last, so its rows rebind only after
 * every SDK update has been made. The group JSON, the SDK and the listener are all read from the
 * fragment on each change.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Event.EventListener;
import com.lansano.otpublishers.headless.Internal.Event.OTEvent;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Objects;

import support.LogUtils;

import org.json.JSONObject;

public final class GroupLegitInterestToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TvPcDetailFragment2 fragment;

    public GroupLegitInterestToggleListener(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TvPcDetailFragment2 fragment = this.fragment;
        JSONObject jSONObject = fragment.groupJson;
        // optString gives "" when the key is missing, so the SDK update and the event still go
        // out, with an empty id.
        String optString = jSONObject.optString("groupId");
        OTPublishersHeadlessSDK oTPublishersHeadlessSDK = fragment.sdk;
        if (oTPublishersHeadlessSDK != null) {
            // A null SDK skips only the parent update; the event below is still sent.
            oTPublishersHeadlessSDK.updatePurposeLegitInterest(optString, isChecked);
        }
        OTEvent event = new OTEvent(11);
        event.b = optString;
        event.c = isChecked ? 1 : 0;
        EventListener listener = fragment.uiEventListener;
        if (listener != null) {
            listener.onEvent(event);
        } else {
            // Without a listener the change is still stored, but no UI callback fires.
            OTLogger.c(6, "OneTrust",
                    "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
        }
        JSONObject jSONObject2 = fragment.groupJson;
        if (jSONObject2.has("children")) {
            // The child path needs the SDK and throws NullPointerException here if it is null,
            // because this call sits outside the try.
            OTPublishersHeadlessSDK childSdk = Objects.requireNonNull(fragment.sdk);
            JSONObject jSONObject3 = fragment.groupJson;
            try {
                // The array is looked up again on every pass; a failure at one child ends the loop
                // there, and children before it stay updated.
                int length = jSONObject3.getJSONArray("children").length();
                for (int i = 0; i < length; i++) {
                    childSdk.updatePurposeLegitInterest(
                            jSONObject3.getJSONArray("children").getJSONObject(i).optString("groupId"), isChecked);
                }
            } catch (Exception e) {
                LogUtils.logError("error while updating subgroup LI status on TV, err : ", e.getMessage(), fragment.logTag);
            }
        }
        RecyclerView.Adapter<?> subgroupAdapter = fragment.subgroupAdapter;
        if (subgroupAdapter != null) {
            // notifyDataSetChanged makes each subgroup row rebind, so the list shows the new
            // states.
            subgroupAdapter.notifyDataSetChanged();
        }
    }
}
