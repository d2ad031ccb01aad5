/*
 * On an accessibility click, applies the VendorListFilterFragment's pending filters and closes the
 * sheet. It derives a vendor type from googleVendorCheckBox, hands it with selectedFilters to
 * filterResultListener.applyFilters, and dismisses the sheet.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGoogleIabSelectionAccessibilityDelegate extends View.AccessibilityDelegate {

    public final VendorListFilterFragment fragment;

    public SaveGoogleIabSelectionAccessibilityDelegate(VendorListFilterFragment vendorListFilterFragment) {
        this.fragment = vendorListFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != 16) {
            return super.performAccessibilityAction(host, action, args);
        }
        VendorListFilterFragment vendorListFilterFragment = this.fragment;
        CompoundButton compoundButton = vendorListFilterFragment.googleVendorCheckBox;
        // googleVendorCheckBox must be assigned before a click. Otherwise the throw happens before
        // any filter is applied or the sheet is dismissed.
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleVendorCheckBox");
            throw null;
        }
        // Any state other than a checked Google box yields IAB; for example, both boxes unchecked
        // still gives IAB.
        String str = compoundButton.isChecked() ? "GOOGLE" : "IAB";
        HashMap hashMap = vendorListFilterFragment.selectedFilters;
        // A null selectedFilters or listener skips applyFilters, but the sheet is still dismissed
        // and the click is reported as handled.
        if (hashMap != null) {
            VendorListUI tvPcDetailFragment = vendorListFilterFragment.filterResultListener;
            if (tvPcDetailFragment != null) {
                tvPcDetailFragment.applyFilters(str, hashMap);
            }
        }
        vendorListFilterFragment.dismiss();
        return true;
    }
}
