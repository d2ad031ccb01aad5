/*
 * Fetches an event's tickets from the remote repository, adjusts the response, and returns the
 * locally stored ticket list as the result. getTicketsAsync handles the network response: it syncs
 * the clock, sets order data, updates the ticket count and marks pending transfers. fetchTickets
 * runs on the IO dispatcher and maps the tickets. It then writes them to the local repository and
 * reads them back using the same host order id, state key and list name.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MicroflexTicketFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val calriVexClock: CalriVexClock,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager,
    private val context: Context
) : TicketsFetcher {

    /**
     * An error from the repository passes through unchanged. On data, the steps run in order and
     * change the response's tickets and eventInfo in place.
     */
    private suspend fun getTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        appGlobalId: String,
        isNfcSupported: Boolean
    ): Either<String, TmxEventTicketsResponseBody> {
        return ticketsFetcherRepository.fetchTickets(eventInfo, appGlobalId, isNfcSupported)
            .wrap({ Either.Error(it) }, { responseBody ->
                if (responseBody.hasRotatingEntryTicket()) {
                    // The clock is synced only when the response holds a rotating entry ticket.
                    calriVexClock.syncTime()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(responseBody)
                // A null ticket list leaves eventInfo's previous count unchanged.
                responseBody.tickets?.let { eventInfo.mTicketCount = it.size }
                responseBody.tickets?.forEach {
                    // For example, with three tickets of which one is PENDING, only that ticket's
                    // sent count becomes 1.
                    if (it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        it.mTransferSentCount = 1
                    }
                }
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(responseBody)
                Either.Data(responseBody)
            }) as Either<String, TmxEventTicketsResponseBody>
    }

    /**
     * The user's global id from UserInfoManager is passed as the appGlobalId.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> =
        withContext(Dispatchers.IO) {
            val either = getTicketsAsync(
                eventInfo,
                userInfoManager.globalUserId,
                isNfcSupported
            )
            // On an error, data is null, so tickets is empty and combinedJwt is null.
            val data = either as? Either.Data
            val tickets = data?.d?.tickets ?: emptyList()
            val combinedJwt = data?.d?.globalPassData?.platform?.combinedJwt
            // The mapper fills in this mutable copy of the tickets
            val eventTickets = tickets.toMutableList()
            eventTicketMapper.map(
                eventTickets, eventInfo,
                TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription(),
                combinedJwt
            )
            // This is the first host order's id, or empty when there are no host orders or that id
            // is null.
            val hostOrderId = eventInfo.mHostOrders?.takeIf { it.isNotEmpty() }
                ?.firstOrNull()?.mOrderId ?: ""
            // The same empty state key is used for both storing and loading, so both address one
            // entry.
            val stateKey = ""

            // Nothing is written for a failed fetch, so the load below reads what was stored
            // before. An empty list from a successful fetch is stored.
            if (data != null || tickets.isNotEmpty()) {
                // apply sets combinedJwt on each ticket object itself before the list is stored.
                ticketsLocalRepository.persistTickets(
                    eventInfo,
                    tickets.map { it.apply { mCombinedJwt = combinedJwt } },
                    hostOrderId,
                    stateKey,
                    "ticketInfoList"
                )
            }
            val persistedTickets = ticketsLocalRepository.loadTickets(
                eventInfo,
                hostOrderId,
                stateKey,
                "ticketInfoList"
            )
            // A failed fetch still succeeds when tickets were stored earlier under the same keys;
            // the error is returned only when nothing is stored.
            if (persistedTickets.isNullOrEmpty()) {
                Either.Error("")
            } else {
                // Posting and transfer tickets come from the fetched list, so they are empty after
                // a failed fetch even when stored tickets are returned.
                val postingTicketInfo =
                    availablePostingTransferMapper.getAvailablePostingTransferTickets(eventTickets)
                // A default EventDetails is used when the fetch failed or carried no details.
                val eventDetails = (either as? Either.Data)?.d?.eventDetails?.toDomain()
                    ?: EventDetails()
                Either.Data(
                    TicketsFetcher.Response(
                        eventInfo,
                        persistedTickets,
                        postingTicketInfo.postingTickets,
                        postingTicketInfo.transferTickets,
                        eventDetails = eventDetails
                    )
                )
            }
        }
}
