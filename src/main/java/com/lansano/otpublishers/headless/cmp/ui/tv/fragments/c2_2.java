/*
 * Writes a vendor consent change to the SDK and, when the fragment's y flag is set, reports it as
 * a UI event. It reads the vendor id from fragment.v on every change, so it uses whatever vendor
 * data v holds at that moment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Event.a_2;
import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.UIProperty.s_2;

import org.json.JSONObject;

public final class c2_2 implements CompoundButton.OnCheckedChangeListener {
    public final k_2 a;

    public c2_2(k_2 fragment) {
        this.a = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        k_2 fragment = this.a;
        s_2 uiProperty = k_2.M;
        JSONObject jSONObject = fragment.v;
        String optString = jSONObject != null ? jSONObject.optString("id") : null;
        // Trims the id, so " 755 " becomes "755"; a null v gives null, and a missing key or "   "
        // gives an empty string.
        String vendorId = optString != null ? optString.trim() : null;
        if (vendorId == null || vendorId.length() == 0) {
            // A blank or null id stops here, so neither the SDK update nor the event happens.
            return;
        }
        OTPublishersHeadlessSDK sdk = fragment.i;
        if (sdk != null) {
            // A null SDK skips only the update; the event may still be sent.
            sdk.updateVendorConsent("google", vendorId, isChecked);
        }
        // With y false the consent is stored silently and no event is built.
        if (fragment.y) {
            b_2 event = new b_2(15);
            event.b = vendorId;
            event.c = isChecked ? 1 : 0;
            a_2 listener = fragment.x;
            if (listener != null) {
                listener.a(event);
                // Returning after dispatch means the error below is logged only when no listener
                // is set.
                return;
            }
            OTLogger.c(6, "OneTrust",
                    "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
        }
    }
}
