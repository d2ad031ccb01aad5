/*
 * Declares the analytics calls of the tickets SDK; no method returns a value. Most take plain ids
 * or counts, while account, event and posting reports take AnalyticsConstants models. clearCache,
 * forceSend, setBatchSize and setApiKey carry no event data.
 */
package com.dranotix.tickets.eventanalytic

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.login.TMLoginApi

/**
 * What the tickets SDK reports to its analytics proxy (TmxProxyAnalyticsApi): logins, ticket
 * views, transfers, postings, clock syncs and device details.
 */
interface AnalyticsApi {
    fun clearCache()
    fun forceSend()
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)
    fun setBatchSize(batchSize: Int)
    fun setApiKey(consumerKey: String)
    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)
    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)
    fun trackCustomModules(moduleId: String, buttonTitle: String, eventOrders: EventOrders?)
    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)
    fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails)
    fun trackTicketDetails(eventId: String)
    fun trackDevice()
    fun trackWallet(eventId: String)
    fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType)
    fun trackTransferInit(ticketsNumber: Int)
    fun trackTransferCancel(ticketsNumber: Int)
    /**
     * Reports a clock sync as the server pool tried, whether the sync succeeded, whether the
     * network was reachable, and the offset as a Long.
     */
    fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long)
    fun screenshotTaken()
    fun trackDatetimeChanged()
    fun trackSecureViewNotRefreshed()
    fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails)
    fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails)
    /**
     * Unlike the initiated and edit reports, a cancel carries a ticket count and a posting id
     * instead of PostingDetails.
     */
    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)
}
