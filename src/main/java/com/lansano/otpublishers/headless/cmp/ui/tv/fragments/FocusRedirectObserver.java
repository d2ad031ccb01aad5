/*
 * Runs on each ON_RESUME of the observed lifecycle. It clears focus from the vendor fragment's
 * reject, accept and confirm buttons. When the consent detail is shown, it also points the
 * down-focus of the close icon and close button at a view inside the consent fragment. The target
 * id comes from the consent fragment's cards or description and falls back to
 * FocusListHelper.getFocusId(); with no id at all, the down links are left as they were.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import com.lansano.otpublishers.headless.cmp.ui.tv.FocusListHelper;

public final class FocusRedirectObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final TvVendorFragment vendorFragment;
    public final ConsentFragment consentFragment;

    public FocusRedirectObserver(TvVendorFragment tvVendorFragment, ConsentFragment consentFragment) {
        this.vendorFragment = tvVendorFragment;
        this.consentFragment = consentFragment;
    }

    @Override
    public final void K(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        // compareTo is 0 only for ON_RESUME itself; every other event does nothing.
        if (event.compareTo(androidx.lifecycle.Lifecycle.Event.ON_RESUME) == 0) {
            TvVendorFragment tvVendorFragment = this.vendorFragment;
            View rejectButton = tvVendorFragment.btnSdkListReject;
            // Focus is cleared on all three buttons even when the consent detail is not shown.
            rejectButton.clearFocus();
            View acceptButton = tvVendorFragment.btnSdkListAccept;
            acceptButton.clearFocus();
            View confirmButton = tvVendorFragment.btnSdkListConfirm;
            confirmButton.clearFocus();
            if (tvVendorFragment.isConsentDetailShown) {
                ConsentFragment consentFragment = this.consentFragment;
                // First visible of the consent card, the off card and the description.
                int nextFocusId;
                // Without consent cards the id starts at -1 and goes straight to the fallback.
                // Visibility 0 is View.VISIBLE, and a null or hidden view is skipped.
                if (consentFragment.hasConsentCards) {
                    View consentOrOnCard = consentFragment.consentOrOnCard;
                    if (consentOrOnCard != null && consentOrOnCard.getVisibility() == 0) {
                        nextFocusId = consentOrOnCard.getId();
                    } else {
                        View offCard = consentFragment.offCard;
                        if (offCard != null && offCard.getVisibility() == 0) {
                            nextFocusId = offCard.getId();
                        } else {
                            View sdkDesc = consentFragment.sdkDesc;
                            if (sdkDesc != null && sdkDesc.getVisibility() == 0) {
                                nextFocusId = sdkDesc.getId();
                            } else {
                                nextFocusId = -1;
                            }
                        }
                    }
                } else {
                    nextFocusId = -1;
                }
                int focusId = FocusListHelper.getFocusId();
                // Example: cards present but all hidden or null gives -1, so
                // FocusListHelper.getFocusId() is used; if that is also -1, nothing changes.
                if (nextFocusId == -1) {
                    nextFocusId = focusId;
                }
                if (nextFocusId != -1) {
                    View closeIcon = tvVendorFragment.sdkCloseIcon;
                    // Only a visible control gets the new link; a hidden one keeps its old
                    // down-focus id.
                    if (closeIcon.getVisibility() == 0) {
                        closeIcon.setNextFocusDownId(nextFocusId);
                    }
                    View closeButton = tvVendorFragment.btnClose;
                    if (closeButton.getVisibility() == 0) {
                        closeButton.setNextFocusDownId(nextFocusId);
                    }
                }
            }
        }
    }
}
