package com.dranotix.tickets.newarchitecture.orders.data.mapper

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TicketType as TmxTicketType
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEventInfo
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiLegacyEventData
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiOrder
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventInfo
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.LegacyEventData
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.DateUtil
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Only the first and last entries are compared, and the list is not sorted here. ["1","2","3"]
 * gives "1-3", ["5"] gives "5", and an empty list makes both null, which gives "". ["4","7","4"]
 * gives "4" because the middle is never looked at.
 */
fun formatSeatLabels(seats: List<String>): String {
    var firstSeat = seats.firstOrNull()
    var lastSeat = seats.lastOrNull()
    return if (firstSeat == lastSeat) {
        firstSeat ?: ""
    } else {
        "$firstSeat-$lastSeat"
    }
}
fun mapSeatLocation(tickets: List<EventTicket>): String {
    // The group key is the finished display prefix, so tickets in the same section and row share
    // one line. A null label is printed as "null" by the string template.
    val groupedSeats = tickets.groupBy { "Section: ${it.mSectionLabel}, Row ${it.mRowLabel}" }
    // Groups are sorted by key as plain strings, so "Row 10" sorts before "Row 2". Seats keep
    // their input order within a group, and a null seat label becomes "". For example, two tickets
    // in section 101, row A, seats 1 and 2 give "Section: 101, Row A: Seat: 1-2".
    val formattedSeats = groupedSeats.entries.sortedWith(compareBy { it.key }).joinToString("\n") { (location, seats) ->
        val seatLabels = seats.map { it.mSeatLabel ?: "" }
        "$location: Seat: ${formatSeatLabels(seatLabels)}"
    }
    return formattedSeats
}

/**
 * A null input gives null. Otherwise the result always has a Recipient, with empty strings for
 * missing fields. assignType is matched exactly and case-sensitively, and an unknown value gives a
 * null type.
 */
fun parseAssignInfo(assign: AssignSecureTicket?): Ticket.AssignInfo? {
    return if (assign == null) null else
    Ticket.AssignInfo(
        when {
            assign.assignType == "SELF" -> Ticket.AssignInfo.AssignType.SELF
            assign.assignType == "OTHER" -> Ticket.AssignInfo.AssignType.OTHER
            else -> null
        },
        Ticket.Recipient(
            assign.recipient?.firstName ?: "",
            assign.recipient?.lastName ?: "",
            assign.recipient?.email ?: "",
            assign.recipient?.phone ?: ""
        ),
        assign.dependant,
        when {
            // Status is matched ignoring case, so "pending" maps to PENDING. Any value not listed
            // falls to NOT_AVAILABLE, not null.
            assign.status.equals("AVAILABLE", true) -> Ticket.AssignInfo.Status.AVAILABLE
            assign.status.equals("PENDING", true) -> Ticket.AssignInfo.Status.PENDING
            assign.status.equals("ACCEPTED", true) -> Ticket.AssignInfo.Status.ACCEPTED
            assign.status.equals("SCANNED", true) -> Ticket.AssignInfo.Status.SCANNED
            else -> Ticket.AssignInfo.Status.NOT_AVAILABLE
        },
        assign.isSender
    )
}

/**
 * This when has no else branch, so adding a constant to EventTicket.AssignStatus stops it
 * compiling until the constant is mapped. The same holds for the posting and transfer mappers
 * below.
 */
fun parseAssignStatus(assignStatus: EventTicket.AssignStatus?): Ticket.AssignStatus? {
    return when (assignStatus) {
        EventTicket.AssignStatus.AVAILABLE -> Ticket.AssignStatus.AVAILABLE
        EventTicket.AssignStatus.NOT_AVAILABLE -> Ticket.AssignStatus.NOT_AVAILABLE
        null -> null
    }
}
/**
 * Returns null for null, blank or unparseable input instead of throwing.
 */
fun parseDateTimeSafe(date: String?): LocalDateTime? {
    if (date.isNullOrBlank()) return null
    return try {
        // If string ends with 'Z', treat as UTC instant, convert to LocalDateTime (UTC implied)
        if (date.endsWith("Z")) {
            // The offset is parsed and then dropped, so the result is the UTC wall-clock time, not
            // shifted to the device zone.
            val offsetDateTime = OffsetDateTime.parse(date)
            offsetDateTime.toLocalDateTime()
        } else {
            // No timezone info, parse as LocalDateTime directly (assume it's already local time)
            LocalDateTime.parse(date)
        }
    } catch (e: DateTimeParseException) {
        // Strings with a non-Z offset such as "+02:00" go to LocalDateTime.parse, which rejects
        // them, so they end up here as null.
        null
    }
}

/**
 * Always returns a DeliveryInfo, even when delivery is null. Unknown delivery or service type
 * strings map to a null type, string fields default to "", and durationToDeliveryDate passes
 * through unchanged. The match is exact and case-sensitive.
 */
fun parseDelivery(
    delivery: TmxEventTicketsResponseBody.Delivery?,
    mDeliveryServiceType: String?,
    durationToDeliveryDate: Long
): Ticket.DeliveryInfo {
    return Ticket.DeliveryInfo(
        when (delivery?.deliveryType) {
            "THIRDPARTY" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY
            "WILLCALL" -> Ticket.DeliveryInfo.DeliveryInfoType.SUPERBOWL
            "MOBILE_TRANSFER" -> Ticket.DeliveryInfo.DeliveryInfoType.MOBILE_TRANSFER
            "UPS" -> Ticket.DeliveryInfo.DeliveryInfoType.UPS
            "FLASH" -> Ticket.DeliveryInfo.DeliveryInfoType.FLASH_SEAT
            "thirdPartyPrimaryUrl" -> Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL
            else -> null
        },
        when (mDeliveryServiceType) {
            "CREDITCARD" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD
            "MAIL" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL
            "NONE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE
            "BOXOFFICE" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE
            "PRINTER" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME
            "UNKNOWN" -> Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN
            else -> null
        },
        delivery?.deliveryDate ?: "",
        delivery?.mThirdPartyUrl ?: "",
        delivery?.mUPSTrackingNumber ?: "",
        delivery?.mStreamUrl ?: "",
        durationToDeliveryDate, delivery?.mBarcodeUrl ?: ""
    )
}

/**
 * Case-sensitive exact match. Null, "available" or any other value gives NOT_AVAILABLE.
 */
fun parseExchangeStatus(exchangeStatus: String?) =
    if (exchangeStatus.equals("AVAILABLE")) Ticket.ExchangeStatus.AVAILABLE
    else Ticket.ExchangeStatus.NOT_AVAILABLE

fun parseMoreActionsStatus(moreActionsStatus: String?) =
    if (moreActionsStatus.equals("AVAILABLE")) Ticket.MoreActionsStatus.AVAILABLE
    else Ticket.MoreActionsStatus.NOT_AVAILABLE

/**
 * Unknown or null statuses give null. "TICKET_NOTIFICATION" maps to NOTIFICATION.
 */
fun parseOrderStatus(orderStatus: String?) =
    when (orderStatus) {
        "CONFIRMED" -> Ticket.OrderStatus.CONFIRMED
        "COMPLETED" -> Ticket.OrderStatus.COMPLETED
        "REFUNDED" -> Ticket.OrderStatus.REFUNDED
        "FAILED" -> Ticket.OrderStatus.FAILED
        "TICKET_NOTIFICATION" -> Ticket.OrderStatus.NOTIFICATION
        else -> null
    }

/**
 * A null posting still yields a PostingInfo, with an empty add time and prices whose currency and
 * amount are "".
 */
internal fun parsePosting(posting: TmxPostingDetailsResponseBody.TmxPostingItem?) =
    Ticket.PostingInfo(
        posting?.addDatetime ?: "",
        Ticket.Price(posting?.ticketPrice?.currency ?: "", posting?.ticketPrice?.amount ?: ""),
        Ticket.Price(posting?.buyerPrice?.currency ?: "", posting?.buyerPrice?.amount ?: "")

    )

fun parsePostingStatus(postingStatus: EventTicket.PostingStatus?): Ticket.PostingStatus? {
    return when (postingStatus) {
        EventTicket.PostingStatus.AVAILABLE -> Ticket.PostingStatus.AVAILABLE
        EventTicket.PostingStatus.NOT_AVAILABLE -> Ticket.PostingStatus.NOT_AVAILABLE
        EventTicket.PostingStatus.POSTED -> Ticket.PostingStatus.POSTED
        EventTicket.PostingStatus.PENDING_POSTED -> Ticket.PostingStatus.PENDING_POSTED
        EventTicket.PostingStatus.PENDING_CANCELLED -> Ticket.PostingStatus.PENDING_CANCELLED
        EventTicket.PostingStatus.CANCELLED -> Ticket.PostingStatus.CANCELLED
        EventTicket.PostingStatus.PENDING_SOLD -> Ticket.PostingStatus.PENDING_SOLD
        EventTicket.PostingStatus.SOLD -> Ticket.PostingStatus.SOLD
        null -> null
    }
}

/**
 * Each name field falls back on its own: first the given recipient, then the transfer's recipient,
 * then "". One result can therefore mix the two sources. Phone is always null here.
 */
fun parseRecipient(
    recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
    transfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?
): Ticket.Recipient {
    return Ticket.Recipient(
        firstName = recipient?.mFirstName?: transfer?.recipient?.mFirstName ?: "",
        lastName = recipient?.mLastName ?:transfer?.recipient?.mLastName ?: "",
        email = recipient?.mEmail ?: transfer?.recipient?.mEmail ?: "",
        null
    )
}

/**
 * All three third-party sources and null collapse into UNKNOWN. Only the four named sources keep
 * their own type.
 */
fun parseSourceType(source: EventSource?) =
    when (source) {
        EventSource.HOST -> EventSourceType.HOST
        EventSource.ARCHTICS -> EventSourceType.ARCHTICS
        EventSource.MICROFLEX -> EventSourceType.MICROFLEX
        EventSource.SPORTXR -> EventSourceType.SPORTXR
        EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, null -> EventSourceType.UNKNOWN
    }

/**
 * Unspecified is matched with "is" because it carries the raw text, which is copied into the
 * domain Unspecified. The other cases are matched as single values.
 */
fun parseTicketType(ticketType: EventTicket.TicketType?) =
    when (ticketType) {
        TmxTicketType.Unknown -> TicketType.Unknown
        TmxTicketType.EventTicket -> TicketType.EventTicket
        TmxTicketType.AllocatedTicket -> TicketType.AllocatedTicket
        TmxTicketType.SeasonTicket -> TicketType.SeasonTicket
        TmxTicketType.Membership -> TicketType.Membership
        TmxTicketType.Vip -> TicketType.Vip
        TmxTicketType.Upsell -> TicketType.Upsell
        TmxTicketType.Reserved -> TicketType.Reserved
        is TmxTicketType.Unspecified -> TicketType.Unspecified(ticketType.text)
        null -> null
    }

fun parseTransferStatus(transferStatus: EventTicket.TransferStatus?) =
    when (transferStatus) {
        EventTicket.TransferStatus.AVAILABLE -> Ticket.TransferStatus.AVAILABLE
        EventTicket.TransferStatus.NOT_AVAILABLE -> Ticket.TransferStatus.NOT_AVAILABLE
        EventTicket.TransferStatus.INELIGIBLE -> Ticket.TransferStatus.INELIGIBLE
        EventTicket.TransferStatus.PENDING -> Ticket.TransferStatus.PENDING
        EventTicket.TransferStatus.COMPLETE -> Ticket.TransferStatus.COMPLETE
        null -> null
    }

/**
 * Builds one ApiOrder per distinct order id and wraps them, with event-level fields, in an
 * ApiEvent.
 */
fun TicketsFetcher.Response.toData(): ApiEvent {
    // compareValues puts tickets with a null order id before all others.
    val allEventTicketsSorted = this.ticketInfoList.orEmpty().sortedWith { a, b ->
        compareValues(a.mOrderId, b.mOrderId)
    }
    // Tickets with a null order id are grouped under "". groupBy keeps the sorted order, so orders
    // come out in id order, and every group has at least one ticket.
    val allEventTicketsGrouped = allEventTicketsSorted.groupBy { it.mOrderId ?: "" }

    // For each order, purchaseDate and encodedOrderId come from the group's first ticket.
    // encodedOrderId falls back to the host order whose display id equals the group key.
    // isVoidedOrder is true only when every ticket is voided. The closing sortedBy is stable and
    // puts false before true, so orders with any live ticket come first and id order holds within
    // each part. For example, orders A (all voided) and B come out as B, then A.
    val orders = allEventTicketsGrouped.map { (orderId, tickets) ->
        ApiOrder(
            id = orderId,
            eventId = this.eventInfo.mEventId,
            sourceType = parseSourceType(this.eventInfo.mSource),
            purchaseDate = parseDateTimeSafe(tickets.firstOrNull()?.mPurchaseDate),
            seatLocation = mapSeatLocation(tickets),
            tickets = tickets.map { it.toOrderTicket() },
            receiptUrl = "https://www.google.com",
            encodedOrderId = tickets.firstOrNull()?.mEncodedOrderId ?: this.eventInfo.mHostOrders?.firstOrNull { it.mDisplayOrderId == orderId }
                ?.mEncodedOrderId,
            displayOrderId = this.eventInfo.mHostOrders?.firstOrNull { it.mDisplayOrderId == orderId }?.mDisplayOrderId,
            hostEventId = eventInfo.mHostEventId,
            isVoidedOrder = tickets.all { it.isVoidedOrder },
            uniqueID = this.eventInfo.tapEventId ?: ""
        )
    }.sortedBy { order -> order.tickets.all { ticket -> ticket.isVoidedOrder } }

    // venue and venueName both come from mEventVenue, and venuePostalCode and eventZipCode both
    // come from mEventVenuePostalCode. legacyEventData keeps the raw eventInfo and the unsorted
    // ticket list. walletJWT is the first ticket's combined JWT, else its delivery's wallet JWT,
    // else "".
    return ApiEvent(
        id = this.eventInfo.mEventId ?: "",
        imageUrl = this.eventInfo.mEventImageLink ?: "",
        venue = this.eventInfo.mEventVenue ?: "",
        displayName = this.eventInfo.mEventName ?: "",
        startingDate = parseDateTimeSafe(this.eventInfo.mEventDate?.mDateTime),
        eventDate =  this.eventInfo.mEventDate,
        orders = orders,
        eventInfo = ApiEventInfo(
            sourceType = parseSourceType(this.eventInfo.mSource),
            tapEventId = this.eventInfo.tapEventId ?: "",
            eventName = this.eventInfo.mEventName ?: "",
            eventDate = this.eventInfo.mEventDate?.mDate ?: "",
            numberOfTickets = this.eventInfo.mTicketCount,
            isResale = this.eventInfo.mThirdPartyResale,
            venueId = this.eventInfo.mEventVenueId ?: "",
            venueName = this.eventInfo.mEventVenue ?: "",
            venuePostalCode = this.eventInfo.mEventVenuePostalCode ?: "",
            eventCityWithRegion = this.eventInfo.cityWithRegion ?: "",
            eventZipCode = this.eventInfo.mEventVenuePostalCode ?: "",
            country = this.eventInfo.mCountry ?: "",
            primaryArtistId = this.eventInfo.mArtistId ?: "",
            primaryArtistName = this.eventInfo.mArtistName ?: "",
            isAttendeeBannerEnabled = this.eventInfo.isAttendeeBannerEnabled,
            artistId = this.eventInfo.mArtistId,
            lat = this.eventInfo.latitude,
            long = this.eventInfo.longitude,
            disableAddOns = this.eventInfo.disableAddOns,
        ),
        legacyEventData = ApiLegacyEventData(
            eventInfo = this.eventInfo,
            eventTickets = this.ticketInfoList ?: emptyList(),
            transferableTickets = this.transferableTickets ?: emptyList(),
            eventDetails = this.eventDetails,
            didDeviceBindingFailDueToTooManyBindings = this.didDeviceBindingFailDueToTooManyBindings,
            walletJWT =this.ticketInfoList?.firstOrNull()?.mCombinedJwt
                ?: this.ticketInfoList?.firstOrNull()?.delivery?.androidWalletJwt ?: ""
        )
    )
}

/**
 * Field-by-field copy. tickets are already domain Ticket values built by toOrderTicket, so they
 * pass through unchanged.
 */
fun ApiOrder.toDomain() = Order(
    id = this.id,
    sourceType = this.sourceType,
    purchaseDate = this.purchaseDate,
    seatLocation = this.seatLocation,
    tickets = this.tickets,
    receiptUrl = this.receiptUrl,
    eventId = this.eventId,
    encodedOrderId = this.encodedOrderId,
    displayOrderId = this.displayOrderId,
    hostEventId = this.hostEventId,
    isVoidedOrder = this.isVoidedOrder,
    uniqueID = this.uniqueID
)

/**
 * Builds one domain Ticket from a raw ticket. The assign status string is matched against
 * EventTicket.AssignStatus names ignoring case, and no match gives a null assignStatus. The
 * recipient falls back to the transfer's recipient. Each label override is always a non-null
 * SuppressedLabel.
 */
fun EventTicket.toOrderTicket() = Ticket(
    id = this.mTicketId ?: "",
    isScanned = this.isAttended,
    transferStatus = parseTransferStatus(this.transferStatus),
    orderStatus = parseOrderStatus(this.mOrderStatus),
    assignStatus = parseAssignStatus(getAssignStatus().let { status -> EventTicket.AssignStatus.entries.firstOrNull { it.name.equals(status, true) } }),
    postingStatus = parsePostingStatus(this.postingStatus),
    exchangeStatus = parseExchangeStatus(this.exchangeStatus),
    moreActionsStatus = parseMoreActionsStatus(this.moreActionsStatus),
    vipText = this.getVipText()?:"",
    thirdPartyResale = this.mThirdPartyResale,
    thirdPartySeatQty = this.mThirdPartySeatQty,
    isVoidedOrder = this.isVoidedOrder,
    ticketType = parseTicketType(this.mTicketType),
    ticketTypeDescription = this.mTicketTypeDescription?:"",
    isOrderEligibleForUpgrade = this.isOrderEligibleForUpgrade(),
    isInDelayedStatus = this.isInDelayedStatus(),
    installmentPlanManagementUrl = this.installmentPlan?.managementURL,
    isFakeTicket = this.isFakeTicket(),
    sectionLabel = this.mSectionLabel,
    sectionLabelOverride = this.mSectionLabelOverride.toTicketLabelOverride(),
    rowLabel = this.mRowLabel,
    rowLabelOverride = this.mRowLabelOverride.toTicketLabelOverride(),
    seatLabel = this.mSeatLabel,
    seatLabelOverride = this.mSeatLabelOverride.toTicketLabelOverride(),
    recipient = parseRecipient(getRecipient(), this.mTransfer),
    deliveryInfo = parseDelivery(mDelivery, mDeliveryServiceType, durationToDeliveryDate),
    postingInfo = parsePosting(this.mPosting),
    assignInfo = parseAssignInfo(getAssign()),
    eventDate =DateUtil.getEventStartDate(this.mEventDate),
    isStreamingEvent = this.mStreamingEvent,
    isGeneralAdmission = this.mGeneralAdmission
)

/**
 * A null receiver still returns a SuppressedLabel, with both fields null, so callers never see a
 * null override object.
 */
fun TmxEventTicketsResponseBody.SuppressedLabel?.toTicketLabelOverride() = Ticket.SuppressedLabel(
    suppressed = this?.mSuppressed,
    value = this?.mValue
)

/**
 * Straight copy. Every field already has its domain type in ApiEventInfo.
 */
fun ApiEventInfo.toDomain() = EventInfo(
    sourceType = this.sourceType,
    tapEventId = this.tapEventId,
    eventName = this.eventName,
    eventDate = this.eventDate,
    numberOfTickets = this.numberOfTickets,
    isResale = this.isResale,
    venueId = this.venueId,
    venueName = this.venueName,
    venuePostalCode = this.venuePostalCode,
    eventCityWithRegion = this.eventCityWithRegion,
    eventZipCode = this.eventZipCode,
    country = this.country,
    primaryArtistId = this.primaryArtistId,
    primaryArtistName = this.primaryArtistName,
    isAttendeeBannerEnabled = this.isAttendeeBannerEnabled,
    artistId = this.artistId,
    lat = this.lat,
    long = this.long,
    disableAddOns = this.disableAddOns
)

/**
 * Orders are mapped in list order, keeping the live-before-voided order set by toData.
 * didDeviceBindingFailDueToTooManyBindings and walletJWT are read from legacyEventData, so they
 * appear both on Event and inside its LegacyEventData.
 */
fun ApiEvent.toDomain() = Event(
    id = this.id,
    imageUrl = this.imageUrl,
    venue = this.venue,
    displayName = this.displayName,
    startingDate =  this.startingDate,
    eventDate =this.eventDate,
    orders = this.orders.map { it.toDomain() },
    eventInfo = this.eventInfo.toDomain(),
    legacyEventData = this.legacyEventData.toDomain(),
    didDeviceBindingFailDueToTooManyBindings =  this.legacyEventData.didDeviceBindingFailDueToTooManyBindings,
    walletJWT = this.legacyEventData.walletJWT
)

/**
 * Straight copy of the raw legacy data. eventTickets is the unsorted list stored by toData.
 */
fun ApiLegacyEventData.toDomain() = LegacyEventData(
    eventInfo = this.eventInfo,
    eventTickets = this.eventTickets,
    transferableTickets = this.transferableTickets,
    eventDetails = this.eventDetails,
    didDeviceBindingFailDueToTooManyBindings = this.didDeviceBindingFailDueToTooManyBindings,
    walletJWT = this.walletJWT
)
