/*
 * Holds one event's tickets for a paged ticket screen and answers questions about them: which
 * actions, sales, transfers, assigns, exchanges and upgrades any ticket allows, and which page to
 * reselect after a refresh. The ticket list is a private mutable list replaced wholesale by
 * setEventTicketList or updateEventTicketsList, and most properties read it again on each access,
 * so their results follow the latest replacement. Order data comes from the event's host orders
 * when those and tickets both exist, and otherwise from grouping tickets by order id.
 * getPresenceEventOrder and the Archtics check both use that order data, and the region checks
 * combine the config manager with the event's source.
 */
package com.dranotix.tickets.event_tickets

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.assign.isRecipient
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge

class TmxTicketsPagerModel(
    private val configManager: ConfigManager,
    private val psdkBridge: PSDKBridge,
    private val userInfoManager: UserInfoManager,
    val eventInfo: EventInfo,
    val transferableTickets: List<EventTicket>
) : TicketsSdkKoinComponent {

    /**
     * A null action list counts the same as an empty one, so only a ticket with at least one
     * action makes this true.
     */
    val hasTicketActions: Boolean
        get() = allTickets.any { it.mTicketActions?.isNotEmpty() == true }
    val eventId: String
    val healthCheck: TmxEventListResponseBody.HealthCheck?


    var ticketToSelect: EventTicket? = null
    /**
     * allTickets returns this same list instance, so a caller holding it sees each later clear and
     * refill.
     */
    private val eventTicketList = ArrayList<EventTicket>()
    var isTransferInProgress = false
    var saleableTickets: List<EventTicket>? = null
        set(value) {
            field = value
        }

    /**
     * Null and empty are treated alike, so assigning an empty list makes this false.
     */
    val hasSaleableTickets: Boolean
        get() = !saleableTickets.isNullOrEmpty()

    /**
     * eventId and healthCheck are read from eventInfo once here, and a missing event id becomes an
     * empty string.
     */
    init {
        healthCheck = eventInfo.mHealthCheck
        eventId = eventInfo.mEventId.orEmpty()
    }

    val allTickets: List<EventTicket> get() = eventTicketList
    /**
     * A null argument keeps the current tickets, while an empty list clears them.
     */
    fun setEventTicketList(eventTicketList: List<EventTicket>?) {
        if (eventTicketList != null) {
            this.eventTicketList.clear()
            this.eventTicketList.addAll(eventTicketList)
        }
    }
    /**
     * The ticketToSelect parameter shadows the property of the same name. It returns NO_POSITION
     * when no ticket is given or the current position falls outside the new list. Otherwise it
     * tries, in order: the ticket itself via contains, a host ticket with the same seat id, a
     * ticket with the same section, row and seat labels, and finally the current position.
     */
    fun updateEventTicketsList(
        eventTickets: List<EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: EventTicket?
    ): Int {
        eventTicketList.clear()
        eventTicketList.addAll(eventTickets)
        // Both searches run before the bounds check. For example, a selected ticket in section
        // 101, row B, seat 4 that is no longer contained but now sits at index 3 yields 3 from the
        // label match.
        val selectedHostPosition = eventTicketList.indexOfFirst {
            ticketToSelect?.source == EventSource.HOST && hostSeatIdMatches(ticketToSelect, it)
        }
        val selectedGeneralPosition = eventTicketList.indexOfFirst {
            ticketToSelect?.mSectionLabel == it.mSectionLabel && ticketToSelect?.mRowLabel == it.mRowLabel
                    && ticketToSelect?.mSeatLabel == it.mSeatLabel
        }
        return if (ticketToSelect != null && currentSelectedPosition >= 0 && currentSelectedPosition < eventTicketList.size) {
            when {
                eventTicketList.contains(ticketToSelect) -> eventTicketList.indexOf(ticketToSelect)//in case nothing is changed in list order
                selectedHostPosition != -1 -> selectedHostPosition
                selectedGeneralPosition != -1 -> selectedGeneralPosition
                else -> currentSelectedPosition
            }
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * Both seat ids must be non-empty, so two tickets without seat ids never match, and the
     * comparison ignores case.
     */
    private fun hostSeatIdMatches(selectedTicket: EventTicket, eventTicket: EventTicket) =
        !selectedTicket.mSeatId.isNullOrEmpty() && !eventTicket.mSeatId.isNullOrEmpty()
                && selectedTicket.mSeatId.equals(eventTicket.mSeatId, true)

    val isAttended: Boolean
        get() = eventTicketList.any { it.isAttended }

    val memberId: String? get() = userInfoManager.memberId
    val firstTicket: EventTicket? get() = allTickets.firstOrNull()
    /**
     * This and uniqueId come from the first ticket and are empty strings when there are no
     * tickets.
     */
    val globalEventId: String
        get() = eventTicketList.firstOrNull()?.mEventId.orEmpty()
    /**
     * With no tickets, the name falls back to the first transferable ticket, and then to an empty
     * string.
     */
    val eventName: String
        get() = eventTicketList.firstOrNull()?.mEventName ?: transferableTickets.firstOrNull()?.mEventName.orEmpty()
    val hasHealthCheck: Boolean
        get() = eventInfo.mHealthCheck != null
    val uniqueId: String
        get() = eventTicketList.firstOrNull()?.mUniqueId.orEmpty()

    /**
     * A ticket counts only if its posting is available and its transfer is not complete.
     */
    fun isAnyOrderSaleable(): Boolean = eventTicketList.any {
        it.postingStatus == EventTicket.PostingStatus.AVAILABLE
                && it.transferStatus != EventTicket.TransferStatus.COMPLETE
    }

    fun isAnyOrderTransferrable(): Boolean = eventTicketList.any { it.transferStatus == EventTicket.TransferStatus.AVAILABLE }

    fun isHostUpgradeAvailable(): Boolean = eventTicketList.any { it.isOrderEligibleForUpgrade() }

    fun isF2FTicketOnTheList(): Boolean = eventTicketList.any { it.mIsF2FExchangeEnabled }

    /**
     * Passing false makes the comparison to "AVAILABLE" case-sensitive, and the same holds for the
     * more-actions check.
     */
    fun isAnyTicketAvailableForExchangeStatus(): Boolean =
        eventTicketList.any { it.exchangeStatus.equals("AVAILABLE", false) }

    fun isAnyTicketAvailableForMoreActionStatus(): Boolean =
        eventTicketList.any { it.moreActionsStatus.equals("AVAILABLE", false) }

    /**
     * Tickets where the current user is the recipient are skipped, as are tickets whose assign
     * status is still AVAILABLE. Any remaining ticket with a non-blank recipient email or phone
     * means an assign is in progress.
     */
    fun isAssignInProgress(): Boolean {
        val currentUser: CurrentUser = psdkBridge.currentUser
        return eventTicketList.filterNot { it.isRecipient(currentUser.phone, currentUser.email) }
            .filterNot { it.getAssignStatus() == EventTicket.AssignStatus.AVAILABLE.name }
            .any { it.getAssign()?.recipient?.email?.isNotBlank() == true || it.getAssign()?.recipient?.phone?.isNotBlank() == true }
    }
    fun isAnyTicketAvailableForAssign(): Boolean = eventTicketList.any { it.getAssignStatus() == EventTicket.AssignStatus.AVAILABLE.name }

    val hasTransferableTickets: Boolean get() = transferableTickets.isNotEmpty()
    fun getTicketActions(currentItem: Int): List<TmxEventTicketsResponseBody.TicketAction>? {
        // A negative or out-of-range index, such as NO_POSITION, yields null instead of throwing.
        // Each ticket action becomes a screen action: its type, the value it opens and its text.
        return allTickets.getOrNull(currentItem)?.mTicketActions
            ?.map { TmxEventTicketsResponseBody.TicketAction(it.getActionTitle(), it.getActionBody(), it.getActionMessage()) }
    }

    /**
     * This is rebuilt on every access, and a coordinate exists only when both latitude and
     * longitude are present.
     */
    val orderDataList: List<OrderData>
        get() = with(eventInfo) {
            val coordinate = latitude?.toDouble()?.let { latitude ->
                longitude?.toDouble()?.let { longitude ->
                    TicketsModuleDelegate.LatLng(latitude, longitude)
                }
            }
            // Each host order takes the tickets whose order id equals its legacy order id, so an
            // order with a null legacy id gets no tickets.
            return@with if (mHostOrders.isNullOrEmpty() || eventTicketList.isEmpty()) getOrderDataFromOrderIds() else {
                mHostOrders.orEmpty().map { order ->
                    OrderData(
                        order = Order(
                            orderId = order.mOrderId,
                            displayOrderId = order.mDisplayOrderId,
                            encodedOrderId = order.mEncodedOrderId,
                            legacyOrderId = order.mLegacyOrderId,
                            latLng = coordinate
                        ),
                        tickets = eventTicketList.filter { order.mLegacyOrderId != null && order.mLegacyOrderId == it.mOrderId }
                    )
                }
            }
        }

    val hasThirdParty: Boolean
        get() = allTickets.any { it.source == EventSource.THIRD_PARTY }


    /**
     * It reads the cached event list and takes the first stored event whose name equals this
     * event's name. It then overlays this event's orders and count, plus its branding, health
     * check and ticket management wherever those are non-null. It returns null when the file
     * yields nothing or no name matches.
     */
    fun getPresenceEventOrder(): EventOrders? {
        val fileStorage: TmxListDataStorage<TmEvent> = TicketsSdkKoinContext.getKoin().get()
        fileStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
            ?.filterIsInstance<TmEvent>()
            ?.find { eventInfo.mEventName == it.mName }?.let {
                // eventId receives eventInfo.tapEventId, and tapEventId receives
                // eventInfo.mEventId. The colour comes from this event's branding when present.
                it.copy(
                    eventId = eventInfo.tapEventId,
                    mHostOrderIds = eventInfo.mHostOrderIds,
                    mHostOrders = eventInfo.mHostOrders,
                    mTicketCount = eventInfo.mTicketCount,
                    mPromoterBranding = eventInfo.mPromoterBranding ?: it.mPromoterBranding,
                    mHealthCheck = eventInfo.mHealthCheck ?: it.mHealthCheck,
                    ticketManagement = eventInfo.ticketManagement ?: it.ticketManagement,
                    isSportXREvent = eventInfo.isSportXREvent,
                    mColor = eventInfo.mPromoterBranding?.color ?: it.mColor,
                    tapEventId = eventInfo.mEventId
                )
            }?.let {
                val orderList = getPresenceOrders(orderDataList)
                return EventOrders(it, orderList)
            }
        return null
    }

    fun isAttendeeBannerEnabled(): Boolean = eventInfo.isAttendeeBannerEnabled

    /**
     * Each order-data entry becomes one order carrying this event's id and the venue id, which
     * falls back to an empty string.
     */
    private fun getPresenceOrders(orderDataList: List<OrderData>): List<TicketsModuleDelegate.Order> =
        orderDataList.map { data ->
            TicketsModuleDelegate.Order(
                eventId,
                eventInfo.mEventVenueId.orEmpty(),
                data.toOrderInfo(),
                data.ticketQuantity(),
                data.ticketsSource()
            )
        }

    /**
     * This is true only for host-sourced events and only when the config reports isMx.
     */
    fun isMxRegion(): Boolean = configManager.isMx() && eventInfo.mSource == EventSource.HOST

    /**
     * An empty override URL is returned as null, the same as a missing one.
     */
    val sellButtonOverrideURL: String?
        get() = eventTicketList.firstOrNull()?.getSellButtonOverrideURL()?.ifEmpty { null }

    /**
     * The key check comes first, so the order data is built only when a non-empty Archtics key
     * exists.
     */
    val hasArchticsTickets: Boolean
        get() = configManager.archticsApiKey?.isNotEmpty() == true &&
                orderDataList.flatMap { it.tickets }.any { it.source == EventSource.ARCHTICS }

    // Groups the tickets by their order id when no host orders are available
    private fun getOrderDataFromOrderIds() = eventTicketList.filter { it.mOrderId != null }.groupBy { it.mOrderId }.map {
        // Tickets with a null order id are dropped, and each group key fills both orderId and
        // legacyOrderId. For example, order ids X, X, Y and null give two entries holding two
        // tickets and one ticket.
        val coordinate = eventInfo.latitude?.toDouble()?.let { latitude ->
            eventInfo.longitude?.toDouble()?.let { longitude ->
                TicketsModuleDelegate.LatLng(latitude, longitude)
            }
        }
        OrderData(
            order = Order(
                orderId = it.key,
                displayOrderId = null,
                encodedOrderId = null,
                legacyOrderId = it.key,
                latLng = coordinate
            ),
            tickets = it.value
        )
    }

    /**
     * Non-host events pass the Archtics test without a key, while host events need a non-empty
     * key. In both cases the config must report US or Canada.
     */
    fun isNorthAmericaRegion(): Boolean {
        val isArchticsSupported = eventInfo.mSource != EventSource.HOST || !configManager.archticsApiKey.isNullOrEmpty()
        val isRegionSupported = configManager.isUS() || configManager.isCanada()
        return isArchticsSupported && isRegionSupported
    }

    val manageTicketsUrl: String
        get() {
            return eventInfo.ticketManagement?.manageUrl.orEmpty()
        }

    /**
     * A missing ticketManagement yields false, and management also requires a SportXR event.
     */
    val isManageTicketsEnabled: Boolean
        get() {
            return eventInfo.ticketManagement?.manageEnabled == true && eventInfo.isSportXREvent
        }

    val isSportsXR: Boolean
        get() {
            return eventInfo.isSportXREvent
        }
}
