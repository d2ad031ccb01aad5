/*
 * Reacts to the vendor consent switch by recording the new state through the fragment's SDK and
 * recoloring the switch to match. The two steps are guarded separately, so a null SDK still lets
 * the colors change.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper;

public final class VendorConsentToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final VendorDetailFragment fragment;

    public VendorConsentToggleListener(VendorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VendorDetailFragment this$0 = this.fragment;
        if (this$0.sdk != null) {
            // A null vendorId is sent as an empty string, so the update call is still made.
            this$0.sdk.updateVendorConsent("iab", this$0.vendorId == null ? "" : this$0.vendorId, isChecked);
        }
        if (isChecked) {
            // Colors change only once vendor details exist. The track color is shared by both
            // states, and only the second color swaps between toggleOnColor and toggleOffColor.
            if (this$0.vendorDetails != null) {
                Context requireContext = this$0.requireContext();
                SwitchCompat switchCompat = this$0.consentToggle;
                TextViewHelper.setToggleColors(requireContext, switchCompat, this$0.toggleTrackColor, this$0.toggleOnColor);
            }
        } else if (this$0.vendorDetails != null) {
            Context requireContext2 = this$0.requireContext();
            SwitchCompat switchCompat2 = this$0.consentToggle;
            TextViewHelper.setToggleColors(requireContext2, switchCompat2, this$0.toggleTrackColor, this$0.toggleOffColor);
        }
    }
}
