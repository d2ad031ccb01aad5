package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.Z;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the adapter's d map of purpose id to name in step with the checkbox and hands that same
 * map to c's e field.
 */
public final class PurposeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final w_2.a_2 holder;
    public final w_2 adapter;
    public final String purposeId;
    public final String purposeName;

    public PurposeCheckedChangeListener(w_2.a_2 purposeViewHolder, w_2 purposeListAdapter2, String str, String str2) {
        this.holder = purposeViewHolder;
        this.adapter = purposeListAdapter2;
        this.purposeId = str;
        this.purposeName = str2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        w_2.a_2 purposeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        w_2 purposeListAdapter2 = this.adapter;
        Z m = purposeListAdapter2.c;
        CheckBox checkBox = purposeViewHolder.b;
        String id = this.purposeId;
        // Reads the checkbox itself rather than the z argument.
        if (checkBox.isChecked()) {
            // Checking an id that is already present changes nothing and logs nothing.
            if (!purposeListAdapter2.d.containsKey(id)) {
                HashMap updatedPurposes = purposeListAdapter2.d;
                // A null id or name throws here, but only on the adding path.
                Intrinsics.checkNotNull(id);
                String name = this.purposeName;
                Intrinsics.checkNotNull(name);
                updatedPurposes.put(id, name);
                HashMap purposes = purposeListAdapter2.d;
                m.getClass();
                Intrinsics.checkNotNullParameter(purposes, "updatedPurposes");
                // This is the same instance, not a copy, so later edits to d show through m.e.
                m.e = purposes;
                OTLogger.c(4, "OneTrust", "Purposes Added : " + id);
                return;
            }
            return;
        }
        // Removal runs even when the id was absent, and it still reassigns and logs.
        purposeListAdapter2.d.remove(id);
        HashMap updatedPurposes2 = purposeListAdapter2.d;
        m.getClass();
        Intrinsics.checkNotNullParameter(updatedPurposes2, "updatedPurposes");
        m.e = updatedPurposes2;
        OTLogger.c(4, "OneTrust", "Purposes Removed : " + id);
    }
}
