/*
 * Holds one ticket's details as a Kotlin data class, mixing domain models with response-body types
 * for vouchers, price breakdown, delivery and seat attributes. Most fields are read-only
 * references, but several lists are declared MutableList, so their contents can still change after
 * the object is built.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString,
 * componentN and copy; visibility is limited to the module.
 */
internal data class TicketInfo(
    val id: String,
    val daysUntilEvent: Long,
    val ticketType: String?,
    val ticketTypeDescription: String?,
    val venue: String?,
    val venueDetails: String?,
    val address: String?,
    val section: String?,
    val row: String?,
    val seat: String?,
    val seatTypeString: String?,
    val entryGate: String,
    val vipText: String,
    val addedValuesCount: Int,
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val isGeneralAdmission: Boolean,
    val importantNotes: MutableList<String>,
    val vouchers: MutableList<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val hostV3BrandingWayFindingColor: String?,
    val orderId: String?,
    val barcode: String?,
    val secureTokenOrBarcode: String,
    val ticketPrice: Float,
    val ticketPriceBreakdown: MutableList<TmxEventTicketsResponseBody.BreakdownPrice>,
    val currency: String?,
    val purchaseDate: String?,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: MutableList<String>?,
    val seatAttributes: MutableList<TmxEventTicketsResponseBody.SeatAttributes>?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val token: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: AssignTicket?,
    val accessibleType: AccessibleType,
    val variantName: String?,
    val fanInfo: FanInfo?,
    val isAttended: Boolean,
    val eventSource: EventSource?
) {
    // Because it is declared in the body, this value is ignored by equality and hashing, and
    // copy() leaves it at RetVersion.Default, so callers must set it again on each copy.
    var retVersion: RetVersion = RetVersion.Default
}
