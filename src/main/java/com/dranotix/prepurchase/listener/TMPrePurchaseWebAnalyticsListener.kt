package com.dranotix.prepurchase.listener

import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.entity.UALUserAction
import java.net.URL

/**
 * What the pre-purchase web page reports for analytics (page loads with their duration, page views,
 * user actions) and its errors, passed on to the host app. Written for this build from its callers
 * (the pre-purchase view models), beside the purchase SDK's TMPurchaseWebAnalyticsListener.
 */
interface TMPrePurchaseWebAnalyticsListener {
    fun onLoadingPage(url: URL)

    fun onPageLoadComplete(url: URL, duration: Long)

    fun onWebpageReportedUALPageView(pageView: UALPageView)

    fun onWebpageReportedUALUserAction(action: UALUserAction)

    fun errorOnWebpage(url: URL, error: Exception)
}
