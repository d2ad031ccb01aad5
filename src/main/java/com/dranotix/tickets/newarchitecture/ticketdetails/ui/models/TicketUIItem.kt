/*
 * Holds everything a screen needs to show one ticket: seating, pricing, barcode, wallet and help
 * details. Most fields are read-only, but the wallet flags, save-to-wallet URI, help-center URL,
 * variant name and fan info are vars. Those can be changed on an instance after it is built.
 * Delivery and seat attributes keep their response-body types rather than UI models.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType

/**
 * As a data class, its equals, hashCode and copy cover every constructor parameter, including the
 * vars, so setting canDisplayGoogleWallet later changes equality.
 */
data class TicketUIItem(
    val id: String,
    val daysToEvent: Long?,
    val type: String?,
    val typeDescription: String?,
    val venue: String? = null,
    val venueDetails: String?,
    val address: String? = null,
    val wayfinding: Wayfinding,
    val section: String?,
    val row: String?,
    val seat: String?,
    val seatTypeString: String?,
    val isFaceValue: Boolean,
    val vouchers: List<VoucherUI>,
    val shouldShowLevelInfo: Boolean,
    val isGeneralAdmission: Boolean,
    val importantNotes: List<String>,
    val orderId: String?,
    val barcode: String?,
    val totalTicketPrice: Double,
    val ticketPriceBreakdown: List<TicketPriceBreakdownUI>,
    val purchaseDate: String?,
    val terms: String?,
    val delivery: TmxEventTicketsResponseBody.Delivery?,
    val ticketTextLines: List<String>?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val barcodeOrMessaging: BarcodeOrMessaging,
    val isIdentityEntry: Boolean = false,
    val identityEntryInfoUrl: String?,
    val shouldShowAssignInfo: Boolean? = null,
    val androidWalletJwt: String? = null,
    val bindingRequired: Boolean = false,
    val addedToWallet: Boolean = false,
    val isSender: Boolean = false,
    val barCodeVisibilityType: BarcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
    var canDisplayGoogleWallet: Boolean = false,
    var canDisplaySaveToPhone: Boolean = false,
    var saveToWalletUri: String = "",
    val accessibleType: AccessibleType = AccessibleType.UNKNOWN,
    var helpCenterURL: String? = null,
    var variantName: String? = null,
    var fanInfo: FanInfoUI? = null,
    val isInternationalHostGA: Boolean = false
) {
    // The three cases are singleton data objects, so a when over them needs no else branch.
    sealed interface BarcodeVisibilityType {
        data object VisibleOrMessage : BarcodeVisibilityType
        data object Scanned : BarcodeVisibilityType
        data object AssigneeTicket : BarcodeVisibilityType
    }

    // Only backgroundColor is optional and defaults to null; vipText and entryGate must always be
    // supplied.
    data class Wayfinding(
        val vipText: String,
        val entryGate: String,
        val backgroundColor: Color? = null
    )
}
