/*
 * Forwards an accessibility click on its host to the BannerTvFragment's ParentContainerFragment
 * callback as onActionClicked(11); other actions go to the platform delegate. The delegate keeps
 * no state of its own and reads the callback at click time, so a callback set after construction
 * is still used.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class PurposeDismissDelegate extends View.AccessibilityDelegate {
    public final BannerTvFragment fragment;

    public PurposeDismissDelegate(BannerTvFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        // With no callback the click is still reported handled and does nothing. Otherwise
        // onActionClicked(11) is called.
        ParentContainerFragment callback = fragment.callback;
        if (callback == null) {
            return true;
        }
        callback.onActionClicked(11);
        return true;
    }
}
