package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

/**
 * Focus landing on this view is passed on to the fragment's last focused button. Losing focus does
 * nothing.
 */
public final class BannerFocusChangeListener implements View.OnFocusChangeListener {

    public final BannerTvFragment fragment;

    public BannerFocusChangeListener(BannerTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OTLogger.c(3, "OTBannerTVFragment", "Forwarding focus from Banner detail page.");
            BannerTvFragment bannerTvFragment = this.fragment;
            bannerTvFragment.focusButtonByIndex(bannerTvFragment.lastFocusedIndex);
        }
    }
}
