/*
 * Recolors a purpose list row when it gains or loses focus, passing a text color and a background
 * color to PurposeListAdapter.PurposeColorHelper.applyColors. Focused colors are read from the
 * adapter's model on each focus change. Unfocused colors are fixed when the listener is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;

import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel;

import kotlin.jvm.internal.Intrinsics;

public final class GroupFocusChangeListener implements View.OnFocusChangeListener {

    public final PurposeListAdapter.PurposeViewHolder holder;
    public final String bgColor;
    public final PurposeListAdapter adapter;
    public final String defaultColor;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        PurposeListAdapter.PurposeViewHolder purposeViewHolder = holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        PurposeListAdapter purposeListAdapter = adapter;
        Intrinsics.checkNotNullParameter(purposeListAdapter, "this$0");
        CmpGroupModel cmpGroupModel = purposeListAdapter.model;
        String str = bgColor;
        Intrinsics.checkNotNullParameter(str, "$bgColor");
        // On focus gain, both focused colors must be present, because Intrinsics.checkNotNull
        // throws a NullPointerException if either is null.
        if (z) {
            String str2 = cmpGroupModel.uiConfig.N.focusedTextColor;
            Intrinsics.checkNotNull(str2);
            String str3 = cmpGroupModel.uiConfig.N.focusedBackgroundColor;
            Intrinsics.checkNotNull(str3);
            PurposeListAdapter.PurposeColorHelper.applyColors(purposeViewHolder, str2, str3);
            return;
        }
        String str4 = defaultColor;
        // A null default text color falls back to the fixed hex string below, while the background
        // always uses the captured bgColor.
        if (str4 == null) {
            str4 = "#696969";
        }
        PurposeListAdapter.PurposeColorHelper.applyColors(purposeViewHolder, str4, str);
    }

    public GroupFocusChangeListener(PurposeListAdapter.PurposeViewHolder purposeViewHolder, PurposeListAdapter purposeListAdapter, String str, String str2) {
        this.holder = purposeViewHolder;
        this.adapter = purposeListAdapter;
        this.defaultColor = str;
        this.bgColor = str2;
    }
}
