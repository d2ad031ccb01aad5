/*
 * Decides how the checkout fragment's web view handles a navigation by testing the URL against a
 * fixed order of checks. URLs the view model allows are loaded in place or stored as the payment
 * URL. Retry, confirmation, order and event URLs drive back navigation, the toolbar, analytics or
 * cancellation. Other URLs open in custom tabs. The remaining URLs can report a purchase, launch
 * an external intent or open an overlay. Only the later success, external and overlay checks can
 * fire together, because they do not return.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.content.Intent
import android.net.Uri
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.internal.extension.isTermsConditionsUrl
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import timber.log.Timber

/**
 * Returns true on every path, so the caller always treats the navigation as handled and the web
 * view never loads the URL itself.
 */
internal fun CheckoutFragment.shouldOverrideUrl(
    uri: Uri?,
    checkoutViewModel: CheckoutViewModel,
    checkoutParams: CheckoutParams,
    fragmentTmCheckoutBinding: FragmentTmCheckoutBinding
): Boolean {
    // A null uri becomes the text "null" here, so the substring checks below still run and no
    // branch throws on it.
    val urlString = uri.toString()
    Timber.e("XXX-CheckoutHandleUrl shouldOverrideUrlLoading url: $urlString")

    // Terms and conditions URLs are excluded here even when allowed, so they fall through to the
    // later checks.
    if (checkoutViewModel.isUrlAllowedToLoadInWebView(urlString) && !uri.isTermsConditionsUrl()) {
        val mobileUrl = checkoutViewModel.buildMobileUrl(urlString)

        Timber.d("XXX-CheckoutHandleUrl isUrlAllowedToLoadInWebView")

        // A payment URL update takes precedence over loading, and the built mobile URL is then not
        // used.
        if (checkoutViewModel.shouldUpdatePaymentUrl(uri.toString())) {
            checkoutViewModel.updateCheckoutPaymentUrl(uri.toString())
            return true
        }

        checkoutViewModel.loadUrl(mobileUrl)
        return true
    }

    if (checkoutViewModel.isPaymentsUrl(urlString)) {
        Timber.d("XXX-CheckoutHandleUrl isPaymentsUrl")
        checkoutViewModel.loadUrl(urlString)
        return true
    }

    // These tests match anywhere in the full URL, ignoring case, so a URL caught by an earlier
    // branch never reaches them.
    if (urlString.contains("searchAgain", ignoreCase = true) || urlString.contains(
            "tryAgain",
            ignoreCase = true
        )
    ) {
        Timber.d("XXX-CheckoutHandleUrl SEARCH_AGAIN orTRY_AGAIN ")
        goBack()
        return true
    }

    if (urlString.contains("confirmation", true)) {
        Timber.d("XXX-CheckoutHandleUrl CONFIRMATION")
        fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
        fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
            checkoutViewModel.onDoneClicked()
        }
        return true
    }

    if (checkoutViewModel.isMyOrderUrl(uri.toString())) {
        Timber.d("XXX-CheckoutHandleUrl isMyOrderUrl")
        val split = uri.toString().split("/")
        // The event id is the path segment right after "order", empty if there is none
        val orderIndex = split.indexOfFirst { it == "order" }
        // For example, "a/order/123/b" splits into a, order, 123, b, giving "123"; a URL ending in
        // "order" gives "".
        val eventId = if (orderIndex != -1) split.getOrElse(orderIndex + 1) { "" } else ""
        val discoveryEvent = DiscoveryEvent(eventId)
        Timber.e("XXX-CheckoutFragment isMyOrderUrl discoveryEvent: $discoveryEvent")
        tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(discoveryEvent)
        return true
    }

    val path = uri?.path
    // An event path means the user left checkout for an event page, so checkout is reported as
    // cancelled.
    if (path != null && path.isEvent()) {
        Timber.d("XXX-CheckoutHandleUrl isEvent")
        checkoutViewModel.onCheckoutCanceled()
        return true
    }

    // Anything without the app marker text leaves the web view and opens in custom tabs.
    if (!urlString.contains("ticketmasterapp", true)) {
        Timber.d("XXX-CheckoutHandleUrl openInCustomTabs $urlString")
        openInCustomTabs(urlString)
        return true
    }

    Timber.d("XXX-CheckoutHandleUrl TICKETMASTER_APP")
    // This branch does not return, so the same URL can also go through the external and overlay
    // checks below.
    if (urlString.contains("success", true)) {
        val orderUri = Uri.parse(urlString)
        try {
            // A missing orderReference is reported as an empty order reference, not skipped.
            val orderRef = orderUri.getQueryParameter("orderReference") ?: ""

            tmPurchaseUserAnalyticsListener?.onTicketPurchased(
                checkoutParams.discoveryEvent, TMPurchaseOrder(orderRef)
            )

            Timber.e("XXX-CheckoutHandlerUrl Sending Web Analytics for order $orderRef")

            val ualEvent = checkoutViewModel.checkoutUALCommerceEventMapper.fromDiscoveryEvent(
                UALCommerceEvent.EventType.Transaction,
                checkoutParams.discoveryEvent,
                orderRef
            )
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(ualEvent)
        } catch (e: UnsupportedOperationException) {
            Timber.e("Invalid url $e")
        } catch (e: NullPointerException) {
            Timber.e("orderReference is null $e")
        }

        fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)

        fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
            checkoutViewModel.onDoneClicked()
        }
    }

    if (urlString.contains("external", true)) {
        Timber.d("XXX-CheckoutHandleUrl EXTERNAL")
        val linkUrl = Uri.parse(urlString)

        try {
            // The external parameter wins over linkURL; when neither is present, nothing is
            // launched.
            val external = linkUrl.getQueryParameter("external")
                ?: linkUrl.getQueryParameter("linkURL")

            external?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(external))
                requireActivity().startActivity(intent)
            }
        } catch (e: UnsupportedOperationException) {
            Timber.e("Invalid url $e")
        } catch (e: NullPointerException) {
            Timber.e("external is null $e")
        }
    }

    // Overlay URLs read the same two parameters but open the link in custom tabs instead of an
    // ACTION_VIEW intent.
    if (urlString.contains("overlay", true)) {
        Timber.d("XXX-CheckoutHandleUrl OVERLAY")
        val linkUrl = Uri.parse(urlString)

        try {
            val overlay = linkUrl.getQueryParameter("external")
                ?: linkUrl.getQueryParameter("linkURL")

            overlay?.let {
                openInCustomTabs(it)
            }
        } catch (e: UnsupportedOperationException) {
            Timber.e("Invalid url $e")
        } catch (e: NullPointerException) {
            Timber.e("external is null $e")
        }
    }

    return true
}
