/*
 * When its owner reaches ON_RESUME, picks one view of the PcListFragment's TvPcDetailFragment2 and
 * moves focus to it after a one-second delay. It picks iabVendorButton when the group JSON has
 * IS_PARTNERS_LINK true, and otherwise the first visible of consentOnCard, consentOffCard and
 * categoryDescription. Other lifecycle events and a null detailFragment are ignored.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.WeakHashMap;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;

public final class PartnersLinkFocusLifecycleObserver implements LifecycleEventObserver {

    public final PcListFragment fragment;

    public PartnersLinkFocusLifecycleObserver(PcListFragment pcListFragment) {
        this.fragment = pcListFragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        View view;
        // compareTo returns 0 only for ON_RESUME itself, since enum compareTo compares ordinals.
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            TvPcDetailFragment2 detailFragment2 = this.fragment.detailFragment;
            if (detailFragment2 != null) {
                JSONObject jSONObject = detailFragment2.groupJson;
                // groupJson, and each view checked below, must be non-null at resume time, or
                // checkNotNull throws.
                Intrinsics.checkNotNull(jSONObject);
                if (jSONObject.optBoolean("IS_PARTNERS_LINK")) {
                    // iabVendorButton may itself be null. The null check after the branches covers
                    // that case, and nothing is focused.
                    view = detailFragment2.iabVendorButton;
                } else {
                    View view2 = detailFragment2.consentOnCard;
                    Intrinsics.checkNotNull(view2);
                    if (view2.getVisibility() == 0) {
                        view = detailFragment2.consentOnCard;
                    } else {
                        view = detailFragment2.consentOffCard;
                        Intrinsics.checkNotNull(view);
                        if (view.getVisibility() == 0) {
                            view = detailFragment2.consentOffCard;
                        } else {
                            View view3 = detailFragment2.categoryDescription;
                            Intrinsics.checkNotNull(view3);
                            // Visibility 0 is VISIBLE. If none of the three views is visible, view
                            // stays null and nothing is focused.
                            view = view3.getVisibility() == 0 ? detailFragment2.categoryDescription : null;
                        }
                    }
                }
                if (view != null) {
                    // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the chosen view is exposed to
                    // services before the focus request runs 1000 ms later.
                    view.setImportantForAccessibility(1);
                    view.postDelayed(view::requestFocus, 1000L);
                }
            }
        }
    }
}
