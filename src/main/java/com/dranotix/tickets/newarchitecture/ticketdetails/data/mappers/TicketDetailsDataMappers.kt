/*
 * Turns ticket-service responses into the data models behind the ticket details screen. Each
 * toData entry point takes a list of tickets and first drops suppressed ones. It then keeps
 * tickets that are available or are completed Superbowl tickets, maps each to ApiTicketInfo, and
 * removes repeated ticket ids. toApiTicketInfo collects the per-ticket fields, using private
 * helpers to pick the barcode value, order id and days until the event, and to translate delivery
 * enums into data-layer enums. Event-level fields come from the first ticket in one entry point
 * and from the fetcher's eventInfo in the other.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers

import android.content.Context

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket.Sender
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiAssignTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiFanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiRecipientTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiSenderTicket
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.BarcodeFormat
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import com.dranotix.tickets.util.DateUtil

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * A non-empty secure token wins over a non-empty barcode, and an empty string is returned when
 * neither has text. The `?: ""` fallbacks only satisfy the nullable types, since emptiness was
 * already checked.
 */
private fun TmxEventTicketsResponseBody.EventTicket.secureTokenOrBarcode(): String {
    return when {
        !mDelivery?.secureToken.isNullOrEmpty() -> mDelivery?.secureToken ?: ""
        !barcode.isNullOrEmpty() -> barcode ?: ""
        else -> ""
    }
}

/**
 * Segment types are compared ignoring case. NFC returns the raw barcode only, so segmentType "nfc"
 * with a null barcode gives "" even when a secure token exists. Any segment type not listed here
 * also gives "".
 */
fun TmxEventTicketsResponseBody.EventTicket.appropriateBarcodeNumber(): String {
    return when {
        "BARCODE".equals(delivery?.segmentType, ignoreCase = true) -> secureTokenOrBarcode()
        "NFC".equals(delivery?.segmentType, ignoreCase = true) -> barcode ?: ""
        "ROTATING_SYMBOLOGY".equals(delivery?.segmentType, ignoreCase = true) -> secureTokenOrBarcode()
        "NFC_ROTATING_SYMBOLOGY".equals(delivery?.segmentType, ignoreCase = true) -> secureTokenOrBarcode()
        // A null or empty segment type falls back to the secure token or barcode, the same as
        // BARCODE.
        delivery?.segmentType.isNullOrEmpty() -> secureTokenOrBarcode()
        else -> ""
    }
}

// Microflex and host orders carry a prefixed order id; other sources use the event id
private fun getOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket, eventSource: EventSource?): String? {
    // Example: a HOST ticket with mOrderId "cop-order-123" yields "123". replace removes every
    // occurrence of the text, not only a leading one. A null source takes the eventId branch.
    return if (eventSource == EventSource.MICROFLEX || eventSource == EventSource.HOST) {
        ticketDetails.mOrderId?.replace("cop-order-", "")
    } else {
        ticketDetails.eventId
    }
}

/**
 * Any pending or complete transfer, and any posted, pending-posted or sold posting, makes the
 * ticket unavailable before barcode checks run. Otherwise a ticket is available unless it has an
 * empty barcode, or a positive durationToDeliveryDate while delayed, and also fails the inner
 * check.
 */
private fun TmxEventTicketsResponseBody.EventTicket.isAvailable(): Boolean {
    return when {
        transferStatus == TransferStatus.PENDING -> false
        transferStatus == TransferStatus.COMPLETE -> false
        postingStatus == PostingStatus.POSTED -> false
        postingStatus == PostingStatus.PENDING_POSTED -> false
        postingStatus == PostingStatus.SOLD -> false
        // barcode?.isEmpty() is true only for a non-null empty string, so the null-barcode case
        // below is reached only through the delayed condition.
        barcode?.isEmpty() == true || (durationToDeliveryDate > 0 && isDelayed()) -> {
            // A missing barcode with a known segment type still counts as available
            if (barcode == null && mDelivery?.segmentType != null) {
                true
            } else {
                // Only an empty-string service type makes the ticket unavailable; a null type
                // counts as available. Example: barcode "" and mDeliveryServiceType "" gives
                // false, but mDeliveryServiceType null gives true.
                mDeliveryServiceType?.isEmpty() != true
            }
        }
        else -> true
    }
}

private fun TmxEventTicketsResponseBody.EventTicket.isDelayed(): Boolean {
    // The comparison is exact and case-sensitive.
    return mDelivery?.mThirdPartyStatus == "DELAYED"
}

/**
 * Counts calendar days, not 24-hour spans, between today in the event's own zone and the event
 * date. An event at 01:00 tomorrow gives 1, and past events give negative values. The result is
 * null when DateUtil finds no start date.
 */
private fun TmxEventListResponseBody.EventDate.daysUntilEvent(): Long? {
    return DateUtil.getEventStartDate(this)?.let { startDt ->
        ChronoUnit.DAYS.between(ZonedDateTime.now(startDt.zone).toLocalDate(), startDt.toLocalDate())
    }
}

/**
 * The order status is compared ignoring case.
 */
private fun TmxEventTicketsResponseBody.EventTicket.isCompletedSuperbowlTicket(): Boolean =
    isSuperbowl && mOrderStatus.equals("COMPLETED", true)

private fun List<TmxEventTicketsResponseBody.EventTicket>.filterAvailableOrCompletedSuperbowl(
    filterForSuperbowlOnly: Boolean
): List<TmxEventTicketsResponseBody.EventTicket> {
    // With filterForSuperbowlOnly true, only completed Superbowl tickets survive. With it false,
    // available tickets and completed Superbowl tickets both pass.
    return filter {
        (!filterForSuperbowlOnly && it.isAvailable()) || it.isCompletedSuperbowlTicket()
    }
}

private fun List<TmxEventTicketsResponseBody.EventTicket>.filterSuppressedTicket():
        List<TmxEventTicketsResponseBody.EventTicket> {
    // Service type values are matched case-sensitively, so "mail" would not be suppressed. Any
    // ticket with a non-null installmentPlan is removed.
    return filterNot {
        it.mThirdPartyResale == true ||
                it.postingStatus == PostingStatus.POSTED ||
                it.postingStatus == PostingStatus.SOLD ||
                it.transferStatus == TransferStatus.COMPLETE ||
                it.transferStatus == TransferStatus.PENDING ||
                it.mDeliveryServiceType == "MAIL" ||
                it.mDeliveryServiceType == "PRINTER" ||
                it.mDeliveryServiceType == "BOXOFFICE" ||
                it.mDeliveryServiceType == "CREDITCARD" ||
                it.isVoidedOrder ||
                it.installmentPlan != null
    }
}

/**
 * Returns an empty string when DateUtil returns null, so callers can append without null checks.
 */
fun TmxEventListResponseBody.EventDate.formatEventDateTime(context: Context): String {
    return DateUtil.getFormattedDate(
        context,
        this,
        DateUtil.DateFormatType.DATE_FORMAT_V2
    )
        ?: ""
}

/**
 * The formatted date is followed by a space and the cleaned venue. With no date and a venue
 * "Arena", the result is " Arena" with a leading space. A venue whose cleaned text is null is left
 * out.
 */
fun TmxEventTicketsResponseBody.EventTicket.toDetails(context: Context): String {
    return with(StringBuilder()) {
        mEventDate?.let {
            append(it.formatEventDateTime(context))
        }
        mVenue?.let {
            val cleanedVenue = it.cleanText()
            if (cleanedVenue != null) {
                append(" ")
                append(cleanedVenue)
            }
        }
        toString()
    }
}

/**
 * Builds the same date-then-venue string as the ticket version, but from event info fields. Keep
 * the two in step so both toData paths show matching details.
 */
fun TmxEventListModel.EventInfo.toDetails(context: Context): String {
    return with(StringBuilder()) {
        mEventDate?.let {
            append(it.formatEventDateTime(context))
        }
        mEventVenue?.let {
            val cleanedVenue = it.cleanText()
            if (cleanedVenue != null) {
                append(" ")
                append(cleanedVenue)
            }
        }
        toString()
    }
}

fun TmxEventTicketsResponseBody.EventTicket.toApiTicketInfo(context: Context): ApiTicketInfo {
    // daysUntilEvent falls back to 10000 when there is no event date or DateUtil gives no start. A
    // blank purchase date becomes null before formatting. The wallet JWT prefers mCombinedJwt over
    // the delivery's JWT. Binding and wallet flags default to false when any link in their chain
    // is null.
    return ApiTicketInfo(
        ticketId = mTicketId,
        uniqueId = mUniqueId,
        daysUntilEvent = mEventDate?.daysUntilEvent() ?: 10000L,
        ticketType = getTicketTypeString(),
        ticketTypeDescription = mTicketTypeDescription,
        venue = mVenue?.cleanText(),
        venueDetails = mVenueDetails?.cleanText(),
        address = streetCityRegionPostalCode,
        section = mSectionLabel,
        row = mRowLabel,
        seat = mSeatLabel,
        seatTypeString = mSeatType,
        entryGate = mEntryGate ?: "",
        addedValuesCount = addedValues?.size ?: 0,
        vouchers = addedValues ?: emptyList(),
        isFaceValue = mIsF2FExchangeEnabled,
        shouldShowLevelInfo = source == EventSource.MICROFLEX,
        vipColor = getVipColor(),
        vipText = getVipText(),
        importantNotes = mTicketLines ?: emptyList(),
        delivery = mDelivery,
        ticketTextLines = mTicketLines,
        seatAttributes = mSeatAttributes,
        hostV3BrandingWayFindingColor = hostv3Branding?.wayFinding?.colors?.background?.active,
        isGeneralAdmission = mGeneralAdmission,
        orderId = getOrderId(this, source),
        barcode = mDelivery?.displayBarcode,
        ticketPrice = mTicketPrice,
        ticketPriceBreakdown = mTicketPriceBreakdown ?: emptyList(),
        currency = mCurrency,
        purchaseDate = mPurchaseDate?.let { if (it.isBlank()) null else it }
            ?.let { DateUtil.getFormattedDateDayMonthYear(context, it) },
        termsAndCondition = mTerms,
        androidWalletJwt = mCombinedJwt ?: mDelivery?.androidWalletJwt,
        bindingRequired = mDelivery?.mPassData?.mPlatform?.bindingRequired ?: false,
        addedToWallet = mDelivery?.mPassData?.mPlatform?.addedToWallet ?: false,
        isSender = getAssign()?.isSender == true,
        eventSource = source,
        retVersion = retVersion(),
        barcodeFormat = barcodeFormat(),
        secureTokenOrBarcode = appropriateBarcodeNumber(),
        isThirdParty = source == EventSource.THIRD_PARTY,
        deliveryDate = mDelivery?.deliveryDate,
        isDeliveryDelayed = this.isInDelayedStatus(),
        isIdentityEntry = this.getIsIdentityEntry(),
        identityEntryInfoUrl = this.getIdentityEntryInfoUrl(),
        assign = getAssign()?.toApiAssignTicket(),
        // This version's tickets response names no accessibility type and no product variant.
        accessibleType = AccessibleType.UNKNOWN,
        variantName = null,
        fanInfo = this.mFanInfo?.toApiFanInfo(),
        isAttended = this.isAttended
    )
}

/**
 * Nested recipient and sender are mapped only when present; the other fields are copied as they
 * are.
 */
private fun AssignSecureTicket.toApiAssignTicket(): ApiAssignTicket {
    return ApiAssignTicket(
        id = id,
        status = status,
        recipient = recipient?.toApiRecipientTicket(),
        sender = sender?.toApiSenderTicket(),
        dependant = dependant,
        assignType = assignType
    )
}

private fun AssignSecureTicket.Recipient.toApiRecipientTicket(): ApiRecipientTicket {
    return ApiRecipientTicket(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        phone = this.phone
    )
}

private fun TmxEventTicketsResponseBody.FanInfo.toApiFanInfo(): ApiFanInfo {
    return ApiFanInfo(
        id = this.id,
        title = this.title,
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email
    )
}

/**
 * The phone is always null for senders mapped here, unlike recipients, which copy theirs.
 */
private fun Sender.toApiSenderTicket(): ApiSenderTicket {
    return ApiSenderTicket(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        phone = null
    )
}

/**
 * A null or empty list gives blank event name and id, empty details, a null image and no tickets.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>?.toData(
    context: Context,
    filterForSuperbowlOnly: Boolean
): LocalTicketDetails {
    // Event fields come from the first ticket before filtering, so a suppressed ticket can still
    // supply the event name and image.
    val event = this?.firstOrNull()
    val eventName = event?.mEventName ?: ""
    val eventId = event?.mEventId ?: ""
    val details = event?.toDetails(context) ?: ""
    val url = event?.mEventImageLink

    // Suppression runs before the availability filter. distinctBy keeps the first ticket for each
    // id and treats all null ids as one key.
    val ticketInfos = this
        ?.filterSuppressedTicket()
        ?.filterAvailableOrCompletedSuperbowl(filterForSuperbowlOnly)
        ?.map { it.toApiTicketInfo(context) }
        ?.distinctBy { ticket -> ticket.ticketId }

    return LocalTicketDetails(
        eventName = eventName,
        eventId = eventId,
        eventDetails = details,
        eventImage = url,
        ticketInfoList = ticketInfos ?: emptyList()
    )
}

/**
 * The event name is uppercased with Kotlin's locale-independent uppercase. A null ticket list
 * yields an empty list, not null.
 */
fun TicketsFetcher.Response.toData(context: Context, filterForSuperbowlOnly: Boolean): ApiTicketDetails {
    return ApiTicketDetails(
        eventName = eventInfo.mEventName?.uppercase() ?: "",
        eventId = eventInfo.mEventId ?: "",
        eventDetails = eventInfo.toDetails(context),
        eventImage = eventInfo.mEventImageLink,
        ticketInfoList = ticketInfoList
            ?.filterSuppressedTicket()
            ?.filterAvailableOrCompletedSuperbowl(filterForSuperbowlOnly)
            ?.map { it.toApiTicketInfo(context) }
            ?.distinctBy { ticket -> ticket.ticketId }
            ?: emptyList(),
        disableAddToWalletAssignMessaging = eventInfo.disableAddToWalletAssignMessaging,
        isAssignEnabled = eventInfo.assignEnabled,
        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings
    )
}

/**
 * A missing delivery or retVersion maps to UNKNOWN. The when covers every source enum constant, so
 * adding one stops compilation until it is mapped.
 */
private fun TmxEventTicketsResponseBody.EventTicket.retVersion(): RetVersion {
    return when (mDelivery?.retVersion) {
        TmxEventTicketsResponseBody.Delivery.RetVersion.DEFAULT -> RetVersion.DEFAULT
        TmxEventTicketsResponseBody.Delivery.RetVersion.SIGNED -> RetVersion.SIGNED
        TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED -> RetVersion.SUPPRESSED
        TmxEventTicketsResponseBody.Delivery.RetVersion.UNKNOWN -> RetVersion.UNKNOWN
        null -> RetVersion.UNKNOWN
    }
}

/**
 * Only AZTEC and PDF_417 exist on the source side, so a null delivery or format is the only path
 * to UNKNOWN.
 */
private fun TmxEventTicketsResponseBody.EventTicket.barcodeFormat(): BarcodeFormat {
    return when (mDelivery?.barcodeFormat) {
        TmxEventTicketsResponseBody.Delivery.BarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
        TmxEventTicketsResponseBody.Delivery.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
        null -> BarcodeFormat.UNKNOWN
    }
}
