package com.dranotix.purchase.listener

import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import java.net.URL

/**
 * What the ticket and checkout web pages report for analytics (page views, user actions, item
 * views, commerce events) and the errors met loading them, passed on to the host app. Written for
 * this build from its callers (PurchaseViewModel, CheckoutViewModel).
 */
interface TMPurchaseWebAnalyticsListener {
    fun onWebpageReportedUALPageView(pageView: UALPageView)

    fun onWebpageReportedUALUserAction(action: UALUserAction)

    fun onWebReportedViewItem(viewItem: UALViewItem)

    fun onWebpageReportedUALCommerceEvent(event: UALCommerceEvent)

    fun errorOnPageLoad(url: URL, error: Exception)

    fun errorOnWebpage(url: URL, error: Exception)
}
