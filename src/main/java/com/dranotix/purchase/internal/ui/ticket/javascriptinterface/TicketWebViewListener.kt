/*
 * Declares what the hosting screen supplies to the ticket bridge: UnifiedWebListener handling,
 * named event methods, and hook properties for actions, page views, queue and sign-in flows. Queue
 * events appear both as a method taking nullable JSON and as a non-null hook property.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import com.dranotix.mobile.discovery.unified.UnifiedWebListener
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

/**
 * Interface for handling web view events and callbacks.
 */
internal interface TicketWebViewListener : UnifiedWebListener {
    var onActionPerformed: ((UALUserAction) -> Unit)?
    var onPageViewed: ((UALPageView) -> Unit)?
    fun startAnimating()
    fun stopAnimating()
    fun didPresentError(error: String?)
    fun didViewList()
    fun didViewMap()
    fun didViewOfferCard()
    fun didStopOfferCard()
    fun didViewQueueIt(json: String?)
    var didViewQueueIt: ((String) -> Unit)?
    var onShowSignInCallback: (() -> Unit)?
    var onShowSignInWithJsonCallback: ((String) -> Unit)?
    var onLoginStatusRequestedCallback: (() -> Unit)?
    var onInitMFACallback: ((String) -> Unit)?

}
