/*
 * Handles the country picker drop-down: dismissal only notifies the fragment's picker listener,
 * while choosing a market resets the fragment for that domain, shows the matching flag on the
 * given image view and then reports the change.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

class PrePurchaseBaseFragmentCountrySelectorListener(
    private val imageView: ImageView,
    private val fragment: PrePurchaseBaseFragment
) : TMPrePurchaseDropDownClickListener {
    override fun onMenuDismissed() {
        Timber.e("Country Selector Menu Dismissed")
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }

    override fun onMenuItemClicked(item: TMMarketDomain) {
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${imageView.context}")
        // Clears the shared location payload held by PrePurchaseSDK before the domain switches.
        PrePurchaseSDK.currentLocationPayload = null
        fragment.binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        fragment.binding.countryPickerLayout.root.visibility = View.GONE
        // Set before setDomain, so clearHistory is already true while the new domain is applied.
        fragment.clearHistory = true
        fragment.setDomain(item)
        fragment.isFirstLocationJSCallBack = true
        // The flag drawable for the selected market replaces the image view's background.
        imageView.background = CountrySelectorUtils.getCountryFlag(item, imageView.context)
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        // Notified last, after the fragment state and flag are updated; skipped when no listener
        // is set.
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${imageView.background}")
        Timber.e("Selected Market Browsing Domain: $item")
    }
}
