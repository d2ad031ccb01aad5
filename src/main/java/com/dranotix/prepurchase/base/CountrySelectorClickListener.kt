/*
 * Handles the country drop-down menu on a fragment. Dismissal is only logged and passed on to the
 * fragment's country picker listener. Choosing a market clears the shared location payload, hides
 * the picker logo and layout, switches the fragment's domain and puts the matching flag on the
 * anchor image view. Only after that is the external listener told of the market change.
 */
package com.dranotix.prepurchase.base

import android.widget.ImageView

import androidx.core.view.isVisible

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import timber.log.Timber

internal class CountrySelectorClickListener(
    private val view: ImageView,
    private val fragment: PrePurchaseDeepLinkFragment
) : TMPrePurchaseDropDownClickListener {
    override fun onMenuDismissed() {
        Timber.e("Country Selector Menu Dismissed")
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }
    override fun onMenuItemClicked(item: TMMarketDomain) {
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() item: $item")
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() context: ${view.context}")
        // The location payload held in PrePurchaseSDK is reset before the domain switches.
        PrePurchaseSDK.currentLocationPayload = null
        fragment.binding.countryPickerLayout.ivTmLogo.isVisible = false
        fragment.binding.countryPickerLayout.root.isVisible = false
        // clearHistory is raised before setDomain runs, so setDomain already sees it set;
        // isFirstLocationJSCallBack is only set afterwards.
        fragment.clearHistory = true
        fragment.setDomain(item)
        fragment.isFirstLocationJSCallBack = true
        // The anchor view's background becomes the flag drawable for the selected market.
        view.background = CountrySelectorUtils.getCountryFlag(
            item,
            view.context
        )
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener before: ${fragment.tmPrePurchaseCountryPickerListener}")
        // The listener is notified last, after the fragment and view are updated, and is skipped
        // when null.
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() tmPrePurchaseCountryPickerListener after: ${fragment.tmPrePurchaseCountryPickerListener}")
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onMenuItemClicked() background: ${view.background}")
        Timber.e("Selected Market Browsing Domain: $item")
    }
}
