/*
 * Fills the vendor detail fragment's disclosure section from a fetched disclosure JSON object. The
 * section holds two lists, disclosures and domains, and each is shown through its own RecyclerView
 * and adapter. The handler keeps the vendor JSON it was built with and reads every view and model
 * from the fragment. It does nothing while uiProperty is null and expects the fragment's views to
 * exist when it runs.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyConfig;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.StateHolder;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.ValuePair;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.ViewCompat;

public final class VendorDisclosureHandler {

    public final JSONObject vendorObject;

    public final VendorDetailFragment fragment;

    public VendorDisclosureHandler(VendorDetailFragment fragment, JSONObject vendorObject) {
        this.fragment = fragment;
        this.vendorObject = vendorObject;
    }

    public final void onDisclosureFetched(JSONObject disclosureDetails) {
        OTLogger.c(3, "VendorDetail", "onDisclosureFetched: " + disclosureDetails);
        UIPropertyConfig uiModel = fragment.uiProperty;
        // A null result or a missing UI config leaves the whole section untouched.
        if (disclosureDetails == null || uiModel == null) {
            return;
        }

        StateHolder disclosureAdapter = new StateHolder(disclosureDetails, uiModel, vendorObject, fragment.otConfiguration, fragment.vendorModel);
        try {
            // An empty object hides the whole section. A non-empty object that has neither list
            // leaves the layout's visibility as it already was.
            if (disclosureDetails.length() == 0) {
                fragment.disclosureLayout.setVisibility(View.GONE);
            }
            // A "disclosures" value that is not an array makes getJSONArray throw. The exception
            // lands in the catch below, so the domains part is skipped.
            if (disclosureDetails.length() != 0 && disclosureDetails.has("disclosures") &&
                    disclosureDetails.getJSONArray("disclosures").length() > 0) {
                fragment.disclosureLayout.setVisibility(View.VISIBLE);
                fragment.disclosureLabel.setVisibility(View.VISIBLE);

                fragment.disclosureRecycler.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                fragment.disclosureRecycler.setAdapter(disclosureAdapter);
            }

            JSONArray domainsUsed = new JSONArray();
            if (disclosureDetails.has("domains")) {
                domainsUsed = disclosureDetails.getJSONArray("domains");
            }

            // Example: {"disclosures":[],"domains":["x"]} skips the disclosure list but reaches
            // this point with one domain, so the layout and title are made visible below.
            if (domainsUsed == null || domainsUsed.length() <= 0) {
                fragment.domainUsedTitle.setVisibility(View.GONE);
                OTLogger.c(3, "VendorDetail", "empty domains for vendor id " + fragment.vendorId);
                return;
            }

            fragment.disclosureLayout.setVisibility(View.VISIBLE);
            fragment.domainUsedTitle.setVisibility(View.VISIBLE);
            fragment.domainUsedTitle.setText(fragment.vendorModel != null ? fragment.vendorModel.domainTitleText : null);
            ViewCompat.setAccessibilityHeading(fragment.domainUsedTitle, true);
            ValuePair domainUsedAdapter = null;
            // Without a vendorModel the adapter stays null. setAdapter(null) then leaves the
            // domain list empty while its title is still shown.
            if (fragment.vendorModel != null) {
                domainUsedAdapter = new ValuePair(domainsUsed, fragment.vendorModel, uiModel, fragment.otConfiguration);
            }

            fragment.domainUsedRecycler.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
            fragment.domainUsedRecycler.setAdapter(domainUsedAdapter);
        } catch (JSONException e) {
            OTLogger.h("VendorDetail", "showVendorDisclosureDetails: " + e);
        }

    }
}
