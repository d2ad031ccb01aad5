package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.widget.CompoundButton;

/** The legitimate-interest box of the group details: the choice is recorded in the SDK (pending until saved). */
public final class LegitInterestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TvGroupDetailFragment fragment;

    public LegitInterestCheckedListener(TvGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (fragment.getSdk() == null || fragment.getGroupJson() == null) {
            return;
        }
        fragment.getSdk().updatePurposeLegitInterest(fragment.getGroupJson().optString("id"), isChecked);
    }
}
