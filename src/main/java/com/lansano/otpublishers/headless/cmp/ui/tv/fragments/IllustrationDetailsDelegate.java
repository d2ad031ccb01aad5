/*
 * On an accessibility click, opens an illustration details dialog as a child of
 * TvPcDetailFragment2, unless one is already added under the OT_IAB_ILLUSTRATION_DETAILS_TAG tag.
 * The new TvIllustrationDetailFragment gets the fragment's purposeData and, when present, its
 * groupJson before show is called. The click is reported handled either way.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

public final class IllustrationDetailsDelegate extends View.AccessibilityDelegate {
    public final TvPcDetailFragment2 fragment;

    public IllustrationDetailsDelegate(TvPcDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "host");
        if (action != 16) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        TvPcDetailFragment2 fragment = this.fragment;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The tag lookup keeps repeated clicks from stacking dialogs; a fragment found under the
        // tag but not added does not block a new one from being shown.
        Fragment existing = childFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG");
        // Only show the details dialog if it is not already added
        if (existing == null || !existing.isAdded()) {
            TvIllustrationDetailFragment detailFragment = new TvIllustrationDetailFragment();
            detailFragment.setGroup(fragment.purposeData);
            JSONObject jSONObject = fragment.groupJson;
            if (jSONObject != null) {
                // getIllustrationJson is checked before the json is set, so bindViews runs only if
                // the fragment already held illustration data.
                boolean hadData = detailFragment.getIllustrationJson() != null;
                detailFragment.setIllustrationJson(jSONObject);
                if (hadData) {
                    detailFragment.bindViews();
                }
            }
            detailFragment.show(childFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
        }
        return true;
    }
}
