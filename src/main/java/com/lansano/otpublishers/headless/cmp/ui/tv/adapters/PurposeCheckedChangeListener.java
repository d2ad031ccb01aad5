/*
 * Mirrors one purpose row's checkbox into a shared filter map. A checked box adds the purpose id
 * and name to the adapter's selectedFilterMap, and an unchecked box removes the id. On both paths
 * the map is then assigned to the VendorListFilterFragment's selectedFilters and the change is
 * logged. Each listener instance is bound to one holder, adapter and purpose when it is
 * constructed.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the adapter's selectedFilterMap (purpose id to name) in step with the checkbox and hands
 * that same map to the sheet's selectedFilters.
 */
public final class PurposeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PurposeListAdapter2.FilterViewHolder holder;
    public final PurposeListAdapter2 adapter;
    public final String purposeId;
    public final String purposeName;

    public PurposeCheckedChangeListener(PurposeListAdapter2.FilterViewHolder purposeViewHolder, PurposeListAdapter2 purposeListAdapter2, String str, String str2) {
        this.holder = purposeViewHolder;
        this.adapter = purposeListAdapter2;
        this.purposeId = str;
        this.purposeName = str2;
    }

    /**
     * Reads the checkbox's current state rather than the z argument. Adding an id that is already
     * in the map is skipped entirely, with no reassignment and no log, while removal runs every
     * time, even when the id was absent.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PurposeListAdapter2.FilterViewHolder purposeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        PurposeListAdapter2 purposeListAdapter2 = this.adapter;
        VendorListFilterFragment m = purposeListAdapter2.fragment;
        CheckBox checkBox = purposeViewHolder.checkBox;
        String id = this.purposeId;
        if (checkBox.isChecked()) {
            if (!purposeListAdapter2.selectedFilterMap.containsKey(id)) {
                HashMap updatedPurposes = purposeListAdapter2.selectedFilterMap;
                // A null id or name throws here, before the map is changed; these checks exist
                // only on the add path.
                Intrinsics.checkNotNull(id);
                String name = this.purposeName;
                Intrinsics.checkNotNull(name);
                updatedPurposes.put(id, name);
                HashMap purposes = purposeListAdapter2.selectedFilterMap;
                m.getClass();
                Intrinsics.checkNotNullParameter(purposes, "updatedPurposes");
                // This is the same instance, not a copy, so later edits to the map show through m.selectedFilters.
                m.selectedFilters = purposes;
                OTLogger.c(4, "OneTrust", "Purposes Added : " + id);
                return;
            }
            return;
        }
        purposeListAdapter2.selectedFilterMap.remove(id);
        HashMap updatedPurposes2 = purposeListAdapter2.selectedFilterMap;
        m.getClass();
        Intrinsics.checkNotNullParameter(updatedPurposes2, "updatedPurposes");
        m.selectedFilters = updatedPurposes2;
        OTLogger.c(4, "OneTrust", "Purposes Removed : " + id);
    }
}
