/*
 * Holds the details of one ticket as a plain value with no behaviour of its own. Flattened text
 * and flags for the seat, venue, price, barcode and wallet sit beside nested pieces of the event
 * tickets response body, such as the added-value vouchers, delivery and price breakdown. As a data
 * class, it gets equality, hashing and copy from its fields.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType

/**
 * Most text fields are nullable and need checks before use. entryGate, secureTokenOrBarcode,
 * retVersion, barcodeFormat, accessibleType, the flags, the counts, ticketPrice and three of the
 * five lists must always be given. ticketTextLines and seatAttributes may be null as a whole and
 * may also hold null entries. ticketPriceBreakdown is never null itself but may hold null entries.
 */
data class ApiTicketInfo(
    val ticketId: String?,
    val uniqueId: String?,
    val daysUntilEvent: Long?,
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
    val addedValuesCount: Int,
    val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
    val isFaceValue: Boolean,
    val shouldShowLevelInfo: Boolean,
    val vipColor: Int?,
    val vipText: String?,
    val importantNotes: List<String>,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String?>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes?>?,
    val hostV3BrandingWayFindingColor: String?,
    val isGeneralAdmission: Boolean,
    val orderId: String?,
    val barcode: String?,
    val ticketPrice: Float,
    val ticketPriceBreakdown: List<TmxEventTicketsResponseBody.BreakdownPrice?>,
    val currency: String?,
    val purchaseDate: String?,
    val termsAndCondition: String?,
    val androidWalletJwt: String?,
    val bindingRequired: Boolean,
    val addedToWallet: Boolean,
    val isSender: Boolean,
    val eventSource: EventSource?,
    val retVersion: RetVersion,
    val barcodeFormat: BarcodeFormat,
    val secureTokenOrBarcode: String,
    val isThirdParty: Boolean,
    val deliveryDate: String?,
    val isDeliveryDelayed: Boolean,
    val isIdentityEntry: Boolean,
    val identityEntryInfoUrl: String?,
    val assign: ApiAssignTicket?,
    val accessibleType: AccessibleType,
    val variantName: String?,
    val fanInfo: ApiFanInfo?,
    val isAttended: Boolean
)
