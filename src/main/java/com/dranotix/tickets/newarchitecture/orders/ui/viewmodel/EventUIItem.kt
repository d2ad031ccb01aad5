/*
 * Turns a domain Event, with its orders and tickets, into the UI model the orders screen reads.
 * toEventUIItem builds the EventInfo header and maps each Order through toOrderUIItem. That
 * function maps each Ticket through toTicketUIItem, which converts the status returned by
 * GetTicketStatusInfoUseCase with toTicketStatusUIItem. The event's action eligibilities become
 * the floating action bar state, and each order's eligibilities become its set of supported
 * actions. No state is kept between calls: every value comes from the receiver objects or from the
 * use cases passed in.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Eligibility
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketStatusInfo
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.toTicketInfoUIItem

/**
 * Holds everything one event's screen needs: header info, per-order items, content modules, the
 * action bar state and client configuration. The two defaulted fields let callers leave out the
 * device-binding and wallet values.
 */
data class EventUIItem(
    val eventInfo: EventInfo,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val externalModules: List<TicketsSDKModule>,
    val actionBarState: FloatingActionBarState,
    val clientConfig: ClientConfig?,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)

/**
 * Builds the EventUIItem by calling the event-level use cases on this event. The ticket, URL and
 * eligibility arguments are only handed down to toOrderUIItem, and getOrderActionEligibilities is
 * invoked once per order. cmsModules, externalModules and clientConfig are stored as given, while
 * didDeviceBindingFailDueToTooManyBindings and walletJWT are copied from the event itself.
 */
fun Event.toEventUIItem(
    formatEventDateUseCase: FormatEventDateUseCase,
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    cmsModules: List<CMSModule>,
    externalModules: List<TicketsSDKModule> = listOf(),
    eventActionEligibilities: ActionEligibilities.Event,
    clientConfig: ClientConfig?,
    useAlternateDependentMessaging: Boolean,
    getOrderActionEligibilities: (Order) -> ActionEligibilities.Order,
): EventUIItem {
    /**
     * Computed once and reused for both Info.venueSuppressionStatus and hideViewTickets, so the
     * header and the view-tickets rule always see the same suppression result.
     */
    val suppression = getVenueSuppressionUseCase(eventInfo.sourceType, eventInfo.venueId)
    /**
     * The first five arguments are positional and must stay in the constructor's order.
     * orderAmount counts tickets, not orders: two orders holding 2 and 3 tickets give 5, and an
     * event with no orders gives 0. assignEnabled is read from the legacy event data and passed
     * unchanged to every order.
     */
    return EventUIItem(
        EventInfo(
            id = id,
            imageUrl = imageUrl,
            dateTime = formatEventDateUseCase(eventDate),
            name = displayName,
            venue = venue,
            orderAmount = orders.sumOf { it.tickets.size },
            sourceType = eventInfo.sourceType,
            info = Info(
                tapEventId = eventInfo.tapEventId,
                eventName = eventInfo.eventName,
                eventDate = eventInfo.eventDate,
                numberOfTickets = eventInfo.numberOfTickets,
                isResale = eventInfo.isResale,
                venueId = eventInfo.venueId,
                venueName = eventInfo.venueName,
                venuePostalCode = eventInfo.venuePostalCode,
                eventCityWithRegion = eventInfo.eventCityWithRegion,
                eventZipCode = eventInfo.eventZipCode,
                country = eventInfo.country,
                primaryArtistId = eventInfo.primaryArtistId,
                primaryArtistName = eventInfo.primaryArtistName,
                isAttendeeBannerEnabled = eventInfo.isAttendeeBannerEnabled,
                venueSuppressionStatus = suppression,
                artistId = eventInfo.artistId,
                lat = eventInfo.lat,
                long = eventInfo.long,
            ),
            extrasEnabled = getExtrasEnabledUseCase(this),
            hideViewTickets = getHideViewTicketsUseCase(
                orders = orders,
                venueSuppressionStatus = suppression,
            )
        ),
        orders.map { order ->
            order.toOrderUIItem(
                getTicketTitleUseCase = getTicketTitleUseCase,
                getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                getTicketInfoUseCase = getTicketInfoUseCase,
                getInvoiceDetailsUrlUseCase = getInvoiceDetailsUrlUseCase,
                getReceiptDetailsUrlUseCase = getReceiptDetailsUrlUseCase,
                getOrderDetailsUrlUseCase = getOrderDetailsUrlUseCase,
                useAlternateDependentMessaging = useAlternateDependentMessaging,
                orderActionEligibilities = getOrderActionEligibilities(order),
                assignEnabled = legacyEventData.eventInfo.assignEnabled
            )
        },
        cmsModules,
        externalModules,
        eventActionEligibilities.toFloatingActionBarState(),
        clientConfig = clientConfig,
        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
        walletJWT = walletJWT
    )
}

/**
 * Maps event-level eligibilities to the bar. For Default, transfer is enabled when either transfer
 * or assign is ELIGIBLE, so transfer INELIGIBLE with assign ELIGIBLE still enables it. In that
 * case transfer and sell are always visible even when disabled, and upgrade appears only when
 * ELIGIBLE. For Manage, a single manage button is always visible and is enabled only when
 * ELIGIBLE.
 */
private fun ActionEligibilities.Event.toFloatingActionBarState(): FloatingActionBarState {
    // The when is used as a value with no else branch, so a new subtype of
    // ActionEligibilities.Event will not compile until it gets a branch here.
    return when (this) {
        is ActionEligibilities.Event.Default -> FloatingActionBarState.TransferSellUpgrade(
            transfer = FloatingActionBarState.ButtonState(
                enabled = transferEligibility == Eligibility.ELIGIBLE || assignEligibility == Eligibility.ELIGIBLE,
                visible = true
            ),
            sell = FloatingActionBarState.ButtonState(
                enabled = resaleEligibility == Eligibility.ELIGIBLE,
                visible = true
            ),
            upgrade = FloatingActionBarState.ButtonState(
                enabled = upgradeEligibility == Eligibility.ELIGIBLE,
                visible = upgradeEligibility == Eligibility.ELIGIBLE
            ),
        )
        is ActionEligibilities.Event.Manage -> FloatingActionBarState.Manage(
            manage = FloatingActionBarState.ButtonState(
                enabled = manageEligibility == Eligibility.ELIGIBLE,
                visible = true
            )
        )
    }
}

/**
 * Only HOST and MICROFLEX orders show their order id (digital orders); a voided order hides its
 * order info.
 */
fun Order.toOrderUIItem(
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    useAlternateDependentMessaging: Boolean,
    orderActionEligibilities: ActionEligibilities.Order,
    assignEnabled: Boolean
) = OrderUIItem(
    id = id,
    encodedOrderId = encodedOrderId,
    displayOrderId = displayOrderId,
    purchaseDate = purchaseDate,
    tickets = tickets.map {
        // Every ticket is mapped with its order's sourceType and the same dependent-messaging and
        // assign flags, so all tickets in one order share those inputs.
        it.toTicketUIItem(
            getTicketTitleUseCase = getTicketTitleUseCase,
            getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
            getTicketInfoUseCase = getTicketInfoUseCase,
            source = sourceType,
            useAlternateDependentMessaging = useAlternateDependentMessaging,
            assignEnabled = assignEnabled
        )
    },
    invoiceUrl = getInvoiceDetailsUrlUseCase.invoke(sourceType),
    receiptUrl = getReceiptDetailsUrlUseCase(this, sourceType),
    orderUrl = getOrderDetailsUrlUseCase(this, sourceType),
    seatLocation = seatLocation,
    showOrderId = sourceType == EventSourceType.HOST || sourceType == EventSourceType.MICROFLEX,
    hideOrderInfo = isVoidedOrder,
    supportedActions = buildSet {
        // Only actions whose eligibility equals ELIGIBLE are added; any other value leaves the
        // action out, and an order with none eligible gets an empty set. Unlike the event bar,
        // Transfer here depends only on transferEligibility. buildSet keeps insertion order, so
        // the present actions appear as Transfer, Sell, Upgrade.
        if (orderActionEligibilities.transferEligibility == Eligibility.ELIGIBLE) {
            add(OrderAction.Transfer)
        }
        if (orderActionEligibilities.resaleEligibility == Eligibility.ELIGIBLE) {
            add(OrderAction.Sell)
        }
        if (orderActionEligibilities.upgradeEligibility == Eligibility.ELIGIBLE) {
            add(OrderAction.Upgrade)
        }
    }
)

/**
 * Maps a domain status to its UI counterpart one to one, copying each payload field by name. The
 * receiver is nullable, and a null status gives null. Because the when is an expression with no
 * else, every TicketStatusInfo subtype needs a branch, so adding a domain status means adding a
 * branch here.
 */
fun TicketStatusInfo?.toTicketStatusUIItem() = when (this) {

    is TicketStatusInfo.AssignSent -> TicketStatusUIItemInfo.AssignSent(isSender = isSender)
    is TicketStatusInfo.AssignSentTo -> TicketStatusUIItemInfo.AssignSentTo(
        isSender = isSender,
        name = name,
        isPending = isPending
    )
    is TicketStatusInfo.AssignSelf -> TicketStatusUIItemInfo.AssignSelf(isSender = isSender)
    is TicketStatusInfo.AssignSelfDependent -> TicketStatusUIItemInfo.AssignSelfDependent(
        isSender = isSender,
        useAlternateDependentMessaging = useAlternateDependentMessaging
    )
    // Cases written without is compare against a single value and map to a UI value with no fields
    // to copy.
    TicketStatusInfo.Digital.BoxOffice -> TicketStatusUIItemInfo.Digital.BoxOffice
    TicketStatusInfo.Digital.PrintAtHome -> TicketStatusUIItemInfo.Digital.PrintAtHome
    TicketStatusInfo.Digital.SentByMail -> TicketStatusUIItemInfo.Digital.SentByMail
    TicketStatusInfo.Digital.CreditCard -> TicketStatusUIItemInfo.Digital.CreditCard
    is TicketStatusInfo.Installment -> TicketStatusUIItemInfo.Installment(
        installmentPlanManagementUrl = this.installmentPlanManagementUrl
    )

    is TicketStatusInfo.Listed -> TicketStatusUIItemInfo.Listed(
        ticketId = ticketId,
        shouldShowEdit = shouldShowEdit,
        shouldShowCancel = shouldShowCancel
    )
    is TicketStatusInfo.ListedAt -> TicketStatusUIItemInfo.ListedAt(
        price = price,
        ticketId = ticketId,
        shouldShowEdit = shouldShowEdit,
        shouldShowCancel = shouldShowCancel
    )
    is TicketStatusInfo.Streaming -> TicketStatusUIItemInfo.Streaming(url = url)
    // Sold and SoldFor are separate statuses: only SoldFor carries a price.
    TicketStatusInfo.Sold -> TicketStatusUIItemInfo.Sold
    is TicketStatusInfo.SoldFor -> TicketStatusUIItemInfo.SoldFor(price = price)
    is TicketStatusInfo.ThirdPartyInfo.UPS -> TicketStatusUIItemInfo.ThirdPartyInfo.UPS(
        url = url,
        trackingNumber = trackingNumber
    )
    TicketStatusInfo.ThirdPartyInfo.UPSInProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSInProgress

    is TicketStatusInfo.ThirdPartyInfo.UPSDelayed -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(
        url = url
    )
    TicketStatusInfo.ThirdPartyInfo.UPSFailed -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSFailed
    TicketStatusInfo.ThirdPartyInfo.Refunded -> TicketStatusUIItemInfo.ThirdPartyInfo.Refunded

    is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.Completed(
        appUrl = appUrl,
        visitCenterUrl = visitCenterUrl
    )
    is TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.InProgress(
        appUrl = appUrl,
        visitCenterUrl = visitCenterUrl
    )
    is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.Notification(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.Completed(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.InProgress(
        url = this.url
    )
    is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.Notification(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.ParkWiz -> TicketStatusUIItemInfo.ThirdPartyInfo.ParkWiz(
        url = url
    )
    TicketStatusInfo.ThirdPartyInfo.Superbowl -> TicketStatusUIItemInfo.ThirdPartyInfo.Superbowl
    TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl -> TicketStatusUIItemInfo.ThirdPartyInfo.InProgressSuperbowl
    is TicketStatusInfo.ThirdPartyInfo.NotificationTicket -> TicketStatusUIItemInfo.ThirdPartyInfo.NotificationTicket(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.Completed(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.Confirmed -> TicketStatusUIItemInfo.ThirdPartyInfo.Confirmed(
        url = url
    )
    is TicketStatusInfo.ThirdPartyInfo.ReadyBy -> TicketStatusUIItemInfo.ThirdPartyInfo.ReadyBy(
        quantity = quantity,
        date = date,
    )
    TicketStatusInfo.ThirdPartyInfo.ThirdParty -> TicketStatusUIItemInfo.ThirdPartyInfo.ThirdParty
    // ThirdPartyInfo.Delayed carries no data, unlike the top-level TicketStatusInfo.Delayed
    // further down, which keeps its date.
    TicketStatusInfo.ThirdPartyInfo.Delayed -> TicketStatusUIItemInfo.ThirdPartyInfo.Delayed
    is TicketStatusInfo.ThirdPartyInfo.PrimaryUrl -> TicketStatusUIItemInfo.ThirdPartyInfo.PrimaryUrl(
        url = url
    )
    // TransferAccepted carries nothing, while TransferAcceptedTo keeps the recipient name; both
    // pending variants also keep the ticketId.
    TicketStatusInfo.TransferAccepted -> TicketStatusUIItemInfo.TransferAccepted
    is TicketStatusInfo.TransferAcceptedTo -> TicketStatusUIItemInfo.TransferAcceptedTo(name = name)
    is TicketStatusInfo.TransferPending -> TicketStatusUIItemInfo.TransferPending(ticketId = ticketId)
    is TicketStatusInfo.TransferPendingTo -> TicketStatusUIItemInfo.TransferPendingTo(
        name = name,
        ticketId = ticketId
    )
    is TicketStatusInfo.Delayed -> TicketStatusUIItemInfo.Delayed(date)
    TicketStatusInfo.Voided -> TicketStatusUIItemInfo.Voided
    // Null passes through, so a ticket whose status use case returns null gets a null status in
    // its TicketUIItem.
    null -> null
}

/**
 * Builds one ticket row. The title comes from the ticket alone, and info comes from the ticket
 * plus its order's source. Status comes from the status use case, given the ticket, source,
 * dependent-messaging flag and assignEnabled, and is then converted by toTicketStatusUIItem. id
 * and isScanned are copied unchanged.
 */
fun Ticket.toTicketUIItem(
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    source: EventSourceType,
    useAlternateDependentMessaging: Boolean,
    assignEnabled: Boolean
) = TicketUIItem(
    id = id,
    title = getTicketTitleUseCase(this),
    isScanned = isScanned,
    info = getTicketInfoUseCase(this, source).toTicketInfoUIItem(),
    status = getTicketStatusInfoUseCase(
        this, source, useAlternateDependentMessaging, assignEnabled
    ).toTicketStatusUIItem(),
)
