/*
 * Turns an accessibility click on the host view into action code 13, sent to the
 * BannerTvFragment's ParentContainerFragment callback. All other actions go to the default
 * delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonAccessibilityDelegate extends View.AccessibilityDelegate {

    public final BannerTvFragment fragment;

    public BackButtonAccessibilityDelegate(BannerTvFragment bannerTvFragment) {
        this.fragment = bannerTvFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        // The callback may be null. In that case the click is still reported as handled (true) but
        // nothing happens.
        ParentContainerFragment parentContainerFragment = this.fragment.callback;
        if (parentContainerFragment != null) {
            parentContainerFragment.onActionClicked(13);
        }
        return true;
    }
}
