/*
 * Builds the flat UI model for one ticket on the ticket details screen from a domain ticket.
 * invoke copies most fields straight across and gets the derived ones from the extension helpers
 * below and from three injected use cases: the help-center string, the assign-info check and the
 * hide-barcode-after-entry check. ConfigManager supplies the empty-assertion flag for the barcode
 * model and the US and Canada checks for host general admission.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import androidx.compose.ui.graphics.Color
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.FanInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.util.parseColorString
import com.dranotix.tickets.util.DateUtil
import java.util.Locale

internal class TicketItemUIMapper(
    private val getHelpCenterStringUseCase: GetHelpCenterStringUseCase,
    private val shouldShowAssignInfoUseCase: ShouldShowAssignInfoUseCase,
    private val shouldHideBarcodeAfterEntryUseCase: ShouldHideBarcodeAfterEntryUseCase,
    private val configManager: ConfigManager
) {

    /**
     * totalTicketPrice adds up the breakdown amounts. For example, 50.0 and 7.5 give 57.5, and an
     * empty breakdown gives 0.0.
     */
    fun invoke(item: TicketInfo): TicketUIItem {
        // Computed once because it fills barcodeOrMessaging and also decides, as "is a Barcode",
        // the input to the hide-after-entry use case, so the two fields always agree.
        val barcodeOrAlternate: BarcodeOrMessaging = item.barcodeOrAlternate()
        return TicketUIItem(
            id = item.id,
            daysToEvent = item.daysUntilEvent,
            type = item.ticketType,
            typeDescription = item.ticketTypeDescription,
            venue = item.venue,
            venueDetails = item.venueDetails,
            address = item.address,
            wayfinding = item.toWayfinding(),
            section = item.section,
            row = item.row,
            seat = item.seat,
            seatTypeString = item.seatTypeString,
            isFaceValue = item.isFaceValue,
            vouchers = item.vouchers.map { it.toVoucherUI() },
            shouldShowLevelInfo = item.shouldShowLevelInfo,
            isGeneralAdmission = item.isGeneralAdmission,
            importantNotes = item.importantNotes,
            orderId = item.orderId,
            barcode = item.barcode,
            totalTicketPrice = item.ticketPriceBreakdown.fold(0.0) { sum, price -> sum + price.amount },
            ticketPriceBreakdown = item.ticketPriceBreakdown.map { it.toTicketPriceBreakdownUI() },
            purchaseDate = item.purchaseDate,
            terms = item.terms,
            delivery = item.delivery,
            ticketTextLines = item.ticketTextLines,
            seatAttributes = item.seatAttributes,
            androidWalletJwt = item.androidWalletJwt,
            barcodeOrMessaging = barcodeOrAlternate,
            isIdentityEntry = item.toIsIdentityEntry(),
            identityEntryInfoUrl = item.identityEntryInfoUrl,
            shouldShowAssignInfo = item.assign?.let {
                // When assign is null the use case is not called and shouldShowAssignInfo stays
                // null.
                shouldShowAssignInfoUseCase(it)
            },
            bindingRequired = item.bindingRequired,
            addedToWallet = item.addedToWallet,
            isSender = item.isSender,
            barCodeVisibilityType = shouldHideBarcodeAfterEntryUseCase(barcodeOrAlternate is BarcodeOrMessaging.Barcode, item.isAttended).toBarcodeVisibility(),
            canDisplayGoogleWallet = item.toCanDisplayGoogleWallet(),
            canDisplaySaveToPhone = item.toCanDisplaySaveToPhone(),
            saveToWalletUri = item.toSaveToWalletUri(),
            accessibleType = item.accessibleType,
            helpCenterURL = getHelpCenterStringUseCase(),
            variantName = item.variantName,
            fanInfo = item.fanInfo?.toFanInfoUI(),
            isInternationalHostGA = item.isInternationalHostGA(),
        )
    }

    /**
     * The checks run in a fixed order, and the first match wins. A delayed delivery beats a
     * present barcode. A barcode beats wallet-only suppression. If nothing matches, the barcode is
     * shown as available before the event.
     */
    fun TicketInfo.barcodeOrAlternate(): BarcodeOrMessaging {
        // Also needs deliveryDate to be non-null, so the formatter below always gets a date.
        val isDeliveryDelayed = deliveryDate != null && this.isDeliveryDelayed
        val isSuppressed = androidWalletJwt != null && retVersion == RetVersion.Suppressed
        return when {
            isDeliveryDelayed -> {
                // A null result from the formatter becomes an empty string, so BarcodeAvailableAt
                // never receives null text.
                val deliveryDate = DateUtil.formatDateTimeForDelayedTicket(
                    "MMM dd",
                    this.deliveryDate,
                    Locale.getDefault()
                ).orEmpty()
                val deliveryTime = DateUtil.formatDateTimeForDelayedTicket(
                    "hh:mm a",
                    this.deliveryDate,
                    Locale.getDefault()
                ).orEmpty()
                BarcodeOrMessaging.BarcodeAvailableAt(deliveryDate, deliveryTime)
            }

            // The token passed on is secureTokenOrBarcode, not barcode itself. A non-null barcode
            // only selects this branch.
            barcode != null ->
                BarcodeOrMessaging.Barcode(
                    token = secureTokenOrBarcode,
                    isThirdParty = isThirdParty,
                    retVersion = retVersion,
                    allowEmptyAssertion = configManager.allowEmptyAssertion
                )

            // Reached only with no barcode, and it needs both a wallet JWT and
            // RetVersion.Suppressed.
            isSuppressed -> BarcodeOrMessaging.BarcodeWalletOnly
            else -> BarcodeOrMessaging.BarCodeAvailableBeforeEvent
        }
    }

    /**
     * true, meaning the use case chose to hide the barcode, maps to Scanned. false maps to
     * VisibleOrMessage.
     */
    fun Boolean.toBarcodeVisibility(): TicketUIItem.BarcodeVisibilityType {
        return when (this) {
            true -> TicketUIItem.BarcodeVisibilityType.Scanned
            else -> TicketUIItem.BarcodeVisibilityType.VisibleOrMessage
        }
    }

    /**
     * A blank id counts as missing. The name joins the non-blank parts with single spaces, so
     * title null, "first", "last" gives "first last". Returns null only when both id and name are
     * missing.
     */
    fun FanInfo.toFanInfoUI(): FanInfoUI? {
        val id = id?.ifBlank { null }
        val name =
            listOf(title, firstName, lastName).filterNot(String?::isNullOrBlank)
                .joinToString(separator = " ").ifBlank { null }
        return if (id == null && name == null) {
            null
        } else {
            FanInfoUI(
                referenceNumber = id,
                ticketHolder = name,
            )
        }

    }

    /**
     * True only for HOST-sourced general admission tickets when the config is neither US nor
     * Canada.
     */
    fun TicketInfo.isInternationalHostGA() =
        eventSource == EventSource.HOST && isGeneralAdmission && !configManager.isUS() && !configManager.isCanada()

    /**
     * Identity entry also needs assign data. Without it the result is false even if
     * isIdentityEntry is true.
     */
    fun TicketInfo.toIsIdentityEntry() = isIdentityEntry && assign != null

    /**
     * When the JWT is non-empty, this and toCanDisplaySaveToPhone are exact opposites chosen by
     * bindingRequired. When the JWT is null or empty, both are false.
     */
    fun TicketInfo.toCanDisplayGoogleWallet(): Boolean = androidWalletJwt?.isNotEmpty() == true && bindingRequired

    fun TicketInfo.toCanDisplaySaveToPhone(): Boolean = androidWalletJwt?.isNotEmpty() == true && !bindingRequired

    /**
     * Always returns a URI. With a null or empty JWT it is just the bare prefix.
     */
    fun TicketInfo.toSaveToWalletUri(): String =
        StringBuilder("https://pay.google.com/gp/v/save/").apply {
            if (!androidWalletJwt.isNullOrEmpty()) {
                append(androidWalletJwt)
            }
        }.toString()

    /**
     * Copies each field one to one, with no currency conversion.
     */
    fun TmxEventTicketsResponseBody.BreakdownPrice.toTicketPriceBreakdownUI(): TicketPriceBreakdownUI = TicketPriceBreakdownUI(
        currency = currency,
        amount = amount,
        description = description,
        descriptionString = descriptionString,
        type = type
    )

    fun TmxEventTicketsResponseBody.EventTicket.AddedValue.toVoucherUI(): VoucherUI = VoucherUI(
        symbol = symbol,
        amount = amount,
        description = description,
        barcode = barcode,
        type = type
    )

    /**
     * The background color uses the host branding string first, parsed by parseColorString. If
     * that is absent it uses vipColor passed directly to Color. If both are null the background is
     * null.
     */
    fun TicketInfo.toWayfinding(): TicketUIItem.Wayfinding =
        TicketUIItem.Wayfinding(
            vipText = vipText,
            entryGate = entryGate,
            backgroundColor =
                when {
                    hostV3BrandingWayFindingColor != null ->
                        Color(parseColorString(hostV3BrandingWayFindingColor))
                    vipColor != null ->
                        Color(vipColor)
                    else -> null
                },
        )
}
