/*
 * Sets up the toolbar's country-selector icon: it shows the flag of the current market and then
 * either hides the icon or makes it clickable. A click first closes the country bottom sheet if it
 * is expanded, restores the status bar colour and reports the dismissal. It then tells the
 * listener that the picker opened.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

fun setUpCountrySwitcher(context: Context,
                         toolbar: Toolbar?,
                         transparentBG: View?,
                         countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>?,
                         bottomSheet: ConstraintLayout?,
                         window: Window,
                         labelAnalytics: String,
                         hideCountrySelector: Boolean,
                         tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
                         selection: (TMMarketDomain) -> Unit) {
    Timber.e("Starting setup: $labelAnalytics")


    // If the toolbar is null or has no such view, ivWorld is null and every later step on it is
    // skipped through safe calls.
    val ivWorld = toolbar?.findViewById<ImageView>(R.id.iv_country_selector)
    // The flag is read once, at setup, and is set even when the selector is hidden, so a later
    // market change is not shown unless this runs again.
    ivWorld?.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, context)

    if (!hideCountrySelector) {
        ivWorld?.visibility = View.VISIBLE
        ivWorld?.setOnClickListener {
            // The state is read at click time; a null behaviour gives null, which never equals
            // STATE_EXPANDED, so the closing steps are skipped.
            val currentBottomSheetState = countrySwitchBottomSheetBehavior?.state
            // An expanded country sheet is closed before the picker reopens
            if (currentBottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                transparentBG?.visibility = View.GONE
                bottomSheet?.visibility = View.GONE
                window.statusBarColor = context.resources.getColor(R.color.tm_rebrand_status_bar_color, null)
                tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
            }
            // Runs on every click, so when the sheet was expanded the listener gets the dismissal
            // before the open call.
            tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
        }
    } else {
        ivWorld?.visibility = View.GONE
    }
}
