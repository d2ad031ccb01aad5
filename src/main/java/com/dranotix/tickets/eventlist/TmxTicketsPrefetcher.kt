/*
 * Prefetches the signed-in user's tickets from every backend in one GET request and spreads the
 * result across per-event and per-order files in local storage. prefetchTickets rebuilds the
 * lookup maps from the event list, resets the ticket cache and queues the request. onResponse
 * stores the raw body, and processTicketsFromServer then files each ticket, transfer and posting
 * and removes voided orders. It then either re-sends the request or writes the combined ticket
 * list and sends a local broadcast. The lookup maps, member id and ticket cache live in the
 * companion object, so every instance shares them, and prefetchTickets must fill them before a
 * response is processed.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own network listener, so every request it builds reports back to this instance's
 * onResponse and onError.
 */
class TmxTicketsPrefetcher(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TmxNetworkRequestListener {

    /**
     * Created on first use, which happens only when a response contains a rotating entry ticket.
     */
    private val calriVexClock: CalriVexClock by lazy { CommonUtils.getCalriVexClock(context) }
    /**
     * Counts re-sends within one prefetch; prefetchTickets resets it to zero and
     * processTicketsFromServer compares it with MAX_NUMBER_OF_RETRIES.
     */
    private var retryCount = 0
    /**
     * Created by the first prefetch and reused by later prefetches and by retries.
     */
    private var mRequestQueue: RequestQueue? = null
    private val localBroadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(context) }
    /**
     * Kept so that a retry goes to exactly the URL of the current prefetch.
     */
    private var requestUrl: String? = null

    /**
     * Retrieve all tickets (and transfers) for all signed in backends with one request.
     * The results are stored in serialized files.
     */
    fun prefetchTickets(events: List<TmEvent>) {
        // The member id and lookup maps are set before the request is queued, because response
        // handling builds filenames from the member id and resolves events through the maps.
        mStoredMemberId = userInfoManager.getMemberId()
        // A fresh list drops the tickets of any earlier prefetch; it is a copy-on-write list
        // because an IO coroutine fills it and iterates it.
        cachedTickets = CopyOnWriteArrayList()
        makeOrdersHash(events)
        requestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl()
        retryCount = 0
        createAllTicketsRequest(requestUrl!!).also { request ->
            if (mRequestQueue == null) {
                mRequestQueue = TmxNetworkUtil.initializeRequestQueue(context)
            }
            mRequestQueue?.add(request)
        }
    }

    /**
     * Overwrites prefetch_tickets.ser with the raw body; a null body leaves the earlier file in
     * place.
     */
    private fun serializeAndWriteToFileWithResponseObject(response: String?) {
        val dataStorage = TmxObjectDataStorage<String>(context)
        response?.run {
            dataStorage.storeLatestDataToLocalFile(response, "prefetch_tickets.ser")
        }
    }

    /**
     * Stamps every event in the saved event list with one shared current time and writes the list
     * back; if no event list file exists, nothing changes.
     */
    private fun logLastUpdateTickets() {
        val currentTime = System.currentTimeMillis()
        val storage =
            TmxListDataStorage(context.filesDir.path, TmEvent::class.java)
        val cachedEvents = storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)

        cachedEvents?.run {
            forEach { event -> event.lastUpdate = currentTime }
            storage.storeLatestDataToLocalFile(cachedEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }
    }


    /**
     * An empty body is ignored entirely: no files are written, no retry is made and no broadcast
     * is sent.
     */
    private fun processTicketsFromServer(stResponse: String) {
        if (stResponse.isNotEmpty()) {
            // Parse a success response
            val json = TmxEventTicketsResponseBody.fromJson(stResponse)
            json?.run {
                tickets?.forEach { ticket ->
                    addTicketToCache(ticket)
                    // Transfers and postings are filed in addition to the ticket itself, each into
                    // its own per-event file.
                    if (null != ticket.mTransfer) {
                        addTicketTransferToCache(ticket)
                    }
                    if (null != ticket.mPosting) {
                        addTicketPostingToCache(ticket)
                    }
                }

                // Voided orders are handled after all tickets, so tickets of a voided order that
                // were added above are removed again in the same pass.
                voidedOrders?.run {
                    if (this.isNotEmpty()) {
                        subVoidedTicketsFromCache(this)
                    }
                }
            }

            // when there are no repeat entries left to fetch (or retries are used up),
            // write the final tickets file and notify so the activity can update what is loaded
            val failed = json?.failed
            // Example with MAX_NUMBER_OF_RETRIES 4: while failed repeat entries remain, responses
            // at retryCount 0 to 4 each trigger a re-send, leaving retryCount at 5. The next
            // response then lands here because 5 > 4, whatever it contains.
            if (json != null && ((null == failed || GetTicketsUrlBuilder.countRepeatEntry(failed) == 0) || retryCount > MAX_NUMBER_OF_RETRIES)) {
                // Once the retries are used up, the ticket list is still written and broadcast,
                // but the saved events are not stamped as updated.
                if (retryCount <= MAX_NUMBER_OF_RETRIES) {
                    logLastUpdateTickets()
                }
                // prefetch timestamp
                ErrorBannerHelper.logLastUpdate(context, "prefetch_last_updated")
                val intent = Intent()
                intent.action = "com.dranotix.presencesdk.alleventsupdate"
                val bundle = Bundle()
                // The whole cache goes into one file, and the broadcast carries only that file's
                // name, not the tickets.
                PresenceSdkFileUtils.storeTicketList(
                    cachedTickets,
                    "presence_sdk_tickets_for_barcode_view.ser"
                )
                bundle.putString(
                    "event_tickets",
                    "presence_sdk_tickets_for_barcode_view.ser"
                )
                intent.putExtras(bundle)
                localBroadcastManager.sendBroadcast(intent)

            } else if (json != null && retryCount <= MAX_NUMBER_OF_RETRIES) {
                // count the retry
                retryCount++
                requestUrl?.let { url -> mRequestQueue?.add(createAllTicketsRequest(url)) }
            }

        }
    }

    /**
     * Returns credentials for one backend only when stored member info and a non-empty token both
     * exist; otherwise it returns null and the request carries null for that backend.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {

        val userInfoResponse = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if (null != userInfoResponse && token.isNotEmpty())
            TmxNetworkRequest.BackendData(userInfoResponse, token)
        else null
    }
    /**
     * For HOST tickets a null ref order id skips the ticket; other sources use an empty order part
     * and always go on. The event is found by order id for HOST and by event id otherwise. A
     * ticket whose event is not in the maps is dropped from both the cache and the files.
     */
    private fun addTicketToCache(item: EventTicket) {
        val refOrderId = when (item.source) {
            EventSource.HOST -> item.mRefOrderId
            else -> ""
        }

        refOrderId?.run {
            val event: ShortEvent? = when (item.source) {
                EventSource.HOST -> {
                    findEventByOrder(refOrderId)
                }
                else -> {
                    item.mEventId?.let { findEventByEventId(it) }
                }
            }

            event?.run {
                val filename = when (item.source) {
                    EventSource.HOST -> {
                        PresenceSdkFileUtils.buildTicketsFilename(
                            event,
                            refOrderId,
                            mStoredMemberId
                        )
                    }
                    else -> {
                        PresenceSdkFileUtils.buildTicketsFilename(
                            item.mEventId,
                            refOrderId,
                            mStoredMemberId
                        )
                    }
                }

                // Set the eventId if missing because we really need it
                val eventId = when (item.source) {
                    EventSource.HOST -> {
                        event.eventId
                    }
                    else -> {
                        item.mEventId
                    }
                }

                // HOST copies get their memberIdFilter cleared, while other sources keep theirs.
                val memberId = when (item.source) {
                    EventSource.HOST -> {
                        null
                    }
                    else -> {
                        item.memberIdFilter
                    }
                }
                val ticket = item.copy(mEventId = eventId, memberIdFilter = memberId)

                cachedTickets?.run {
                    // Deduplicates by ticket id only. For example, a second ticket with id "T1" is
                    // skipped, but tickets with a null id are always added, even repeatedly.
                    if (isEmpty() || !any { cached -> cached.mTicketId != null && ticket.mTicketId != null && cached.mTicketId == ticket.mTicketId }) {
                        add(ticket)
                    }
                }

                val listDataStorage =
                    TmxListDataStorage(context.filesDir.path, EventTicket::class.java)

                // Merges with the per-order file using equals, so a ticket that differs from its
                // stored copy in any compared field is appended next to the old entry instead of
                // replacing it.
                val storedTickets = listDataStorage.getLatestKnownDataFromLocalFile(filename)
                    ?: emptyList()
                val ticketsToStore = buildList {
                    addAll(storedTickets)

                    if (!storedTickets.contains(ticket)) {
                        add(ticket)
                    }
                }

                listDataStorage.storeLatestDataToLocalFile(ticketsToStore, filename)
            }
        }
    }

    /**
     * Appends the ticket's transfer to a file keyed by event id; HOST tickets resolve the event
     * through their ref order id and are skipped when it is unknown.
     */
    private fun addTicketTransferToCache(eventTicket: EventTicket) {
        val refOrderId = when (eventTicket.source) {
            EventSource.HOST -> eventTicket.mRefOrderId
            else -> ""
        }

        refOrderId?.run {
            val eventId = when (eventTicket.source) {
                EventSource.HOST -> {
                    findEventByOrder(refOrderId)?.eventId
                }
                // Only a ticket with no source takes this branch, which gives the filename
                // "_.ser".
                null -> {
                    ""
                }
                else -> {
                    eventTicket.mEventId
                }
            }

            eventId?.run {
                // Example: event id "E1" gives "E1_.ser".
                val filename = eventId.plus("_.ser")
                val listDataStorage =
                    TmxListDataStorage(
                        context.filesDir.path,
                        TmxTransferDetailItem::class.java
                    )
                val transfersCache = listDataStorage.getLatestKnownDataFromLocalFile(filename)
                    ?: CopyOnWriteArrayList()
                // The file is written only when the ticket has a transfer, and the transfer is
                // appended only if an equal one is not already stored.
                eventTicket.mTransfer?.let { transfer ->
                    val transfersToStore = buildList<TmxTransferDetailItem> {
                        addAll(transfersCache)
                        if (!transfersCache.contains(transfer)) {
                            add(transfer)
                        }
                    }
                    listDataStorage.storeLatestDataToLocalFile(transfersToStore, filename)
                }
            }
        }
    }

    /**
     * Uses the same event lookup as the transfer path, except that a null source falls through to
     * the ticket's own event id.
     */
    private fun addTicketPostingToCache(eventTicket: EventTicket) {
        val refOrderId = when (eventTicket.source) {
            EventSource.HOST -> eventTicket.mRefOrderId
            else -> ""
        }

        refOrderId?.run {
            val eventId = when (eventTicket.source) {
                EventSource.HOST -> {
                    findEventByOrder(refOrderId)?.eventId
                }
                else -> {
                    eventTicket.mEventId
                }
            }

            eventId?.run {
                val filename = eventId.plus("_.ser")
                val postingListDataStorage =
                    TmxListDataStorage(
                        context.filesDir.path,
                        TmxPostingItem::class.java
                    )
                val cache = postingListDataStorage.getLatestKnownDataFromLocalFile(filename)
                    ?: CopyOnWriteArrayList()
                // The file is rewritten even when the ticket has no posting or the posting is
                // already stored.
                val postingsToStore = buildList<TmxPostingItem> {
                    addAll(cache)
                    eventTicket.mPosting?.let { posting ->
                        if (!cache.contains(posting)) {
                            add(posting)
                        }
                    }
                }
                postingListDataStorage.storeLatestDataToLocalFile(postingsToStore, filename)
            }
        }
    }

    /**
     * Records the voided orders, then deletes each affected order's ticket file and removes its
     * HOST tickets from the in-memory cache.
     */
    private fun subVoidedTicketsFromCache(voidedOrders: List<HostVoidedOrder>) {
        val listDataStorage = TmxListDataStorage(
            context.filesDir.path,
            HostVoidedOrder::class.java
        )
        // Replaces the stored voided-order list with this response's list as a whole.
        listDataStorage.storeLatestDataToLocalFile(voidedOrders, "VOIDED_ORDERS.ser")

        val ticketsDataStorage =
            TmxListDataStorage(context.filesDir.path, EventTicket::class.java)

        val voidedOrderIds = mutableListOf<String>()

        // Null and empty ref order ids are skipped.
        voidedOrders.forEach { order ->
            order.refOrderId?.run {
                if (this.isNotEmpty()) {
                    voidedOrderIds.add(this)
                }
            }
        }

        // Orders whose event is not in the maps are skipped, so neither their file nor their
        // cached tickets are touched.
        voidedOrderIds.forEach { orderId ->
            findEventByOrder(orderId)?.run {
                val filename = PresenceSdkFileUtils.buildTicketsFilename(this, orderId, mStoredMemberId)
                ticketsDataStorage.deleteFile(filename)

                // Matching tickets are collected first and removed afterwards in one call, rather
                // than removed during iteration.
                val tickets = mutableListOf<EventTicket>()
                cachedTickets?.forEach { ticket ->
                    if (ticket.source == EventSource.HOST && ticket.mRefOrderId != null && ticket.mRefOrderId == orderId) {
                        tickets.add(ticket)
                    }
                }

                cachedTickets?.removeAll(tickets)
            }
        }

    }

    private fun createAllTicketsRequest(requestUrl: String): TmxNetworkRequest {
        // Each backend without stored member info or a token is passed as null, so the request
        // carries only the backends that are signed in.
        val hostBackendData = makeBackendData(TMLoginApi.BackendName.HOST)

        val archticsData = makeBackendData(TMLoginApi.BackendName.ARCHTICS)
        val microflexData = makeBackendData(TMLoginApi.BackendName.MICROFLEX)
        val sportXrData = makeBackendData(TMLoginApi.BackendName.SPORTXR)

        val tmxNetworkRequest = TmxNetworkRequest(
            Request.Method.GET,
            requestUrl,
            "",
            TmxNetworkResponseListener(this),
            TmxNetworkResponseErrorListener(this),
            hostBackendData,
            archticsData,
            microflexData,
            sportXrData,
            null,
            RequestTag.GET_ALL_TICKETS
        )

        return tmxNetworkRequest
    }

    //network listner interface implementation
    override fun onResponse(response: String) {
        // Run file operations on a background thread
        CoroutineScope(Dispatchers.IO).launch {
            // Each response runs in its own coroutine on the IO dispatcher, so file work stays off
            // the calling thread.
            serializeAndWriteToFileWithResponseObject(response)
            val json = TmxEventTicketsResponseBody.fromJson(response)
            // The clock is synced before tickets are processed, and only for responses that
            // contain a rotating entry ticket.
            if (json != null && json.hasRotatingEntryTicket()) {
                calriVexClock.syncTime()
            }
            val dataStorage = TmxObjectDataStorage<String>(context)
            // Processing reads the body back from the file just written, not from the in-memory
            // string; an empty or missing stored body is skipped.
            dataStorage.getLatestKnownDataFromLocalFile("prefetch_tickets.ser")?.let { storedResponse ->
                if (storedResponse.isNotEmpty()) {
                    processTicketsFromServer(storedResponse)
                }
            }
        }
    }

    /**
     * Errors are dropped: there is no retry, no broadcast and no change to retryCount, so the
     * prefetch stops here.
     */
    override fun onError(
        statusCode: Int,
        error: String
    ) {
        //ignore
    }

    /**
     * Clears all lookup state, then indexes each event. HOST events are indexed under every order
     * id and every legacy id, and other events under their event id. A key seen twice keeps the
     * later event.
     */
    private fun makeOrdersHash(events: List<TmEvent>) {
        eventForOrderId.clear()
        eventForTapId.clear()
        eventForEventId.clear()
        orderIdForTapOrderId.clear()
        tapOrderIdForOrderId.clear()
        allEvents.clear()

        events.forEach { origEvent ->
            val event = ShortEvent(origEvent)
            allEvents.add(event)
            when (origEvent.source) {
                EventSource.HOST -> {
                    origEvent.hostOrders?.forEach { order ->
                        val orderId: String? = order.mOrderId
                        val orderTapId: String? = order.mLegacyOrderId

                        orderId?.run {
                            eventForOrderId[this] = event
                            // The legacy id may be null and is stored as a null value, so a lookup
                            // cannot tell "no legacy id" from "unknown order".
                            tapOrderIdForOrderId[this] = orderTapId
                        }
                        orderTapId?.run {
                            eventForTapId[this] = event
                            orderIdForTapOrderId[this] = orderId
                        }
                    }
                }
                else -> {
                    // Non-HOST events without an event id are kept in allEvents but cannot be
                    // found by id.
                    event.eventId?.let { eventId ->
                        eventForEventId[eventId] = event
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Shared by all instances and overwritten by each prefetch, so the lookups below reflect
         * the most recent event list.
         */
        private var mStoredMemberId: String? = null
        private var cachedTickets: MutableList<EventTicket>? = null

        /**
         * Bounds the re-sends: with 4, at most five re-sends follow the first request.
         */
        private const val MAX_NUMBER_OF_RETRIES = 4
        private val eventForOrderId = LinkedHashMap<String, ShortEvent>()
        private val eventForTapId = LinkedHashMap<String, ShortEvent>()
        private val eventForEventId = LinkedHashMap<String, ShortEvent>()
        private val orderIdForTapOrderId = LinkedHashMap<String, String?>()
        private val tapOrderIdForOrderId = LinkedHashMap<String, String?>()
        private val allEvents = mutableListOf<ShortEvent>()

        // lookups between order ids and legacy (TAP) order ids
        @Suppress("unused")
        fun findOrderIdByOrderTapId(legacyId: String): String? {
            // Returns null both for an unknown legacy id and for an order stored without a
            // counterpart.
            return orderIdForTapOrderId[legacyId]
        }

        @Suppress("unused")
        fun findTapOrderIdByOrderId(refNewId: String): String? {
            return tapOrderIdForOrderId[refNewId]
        }


        /**
         * Finds only non-HOST events; HOST events are indexed by order instead.
         */
        fun findEventByEventId(eventId: String): ShortEvent? {
            return eventForEventId[eventId]
        }

        /**
         * Holds HOST orders by order id only, not by legacy id.
         */
        fun findEventByOrder(orderId: String): ShortEvent? {
            return eventForOrderId[orderId]
        }

        /**
         * Scans every event's host orders instead of the maps, so an event holding two orders with
         * the same id appears twice in the result. Events with no host orders contribute nothing.
         */
        fun findEventsByOrder(orderId: String): List<ShortEvent?> {
            return allEvents.mapNotNull { event ->
                event.hostOrders?.filter { orderId == it.mOrderId }
                    ?.map { event }
            }.flatten()
        }
    }
}
