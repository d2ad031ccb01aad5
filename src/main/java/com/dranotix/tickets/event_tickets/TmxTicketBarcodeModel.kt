package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import java.util.Locale

class TmxTicketBarcodeModel(var eventTicket: TmxEventTicketsResponseBody.EventTicket,
                            var alternateDependentMessage: Boolean) {

    /**
     * Null only when the ticket has no seat attributes; an empty list still yields seat data with
     * no restrictions.
     */
    fun getSeatData(resources: Resources): TMXSeatData? {
        val seatAttributes = eventTicket.mSeatAttributes
        return when {
            seatAttributes != null ->
                TMXSeatData(getSeatAttributesMappedToSeatRestrictions(
                        seatAttributes, resources))
            else -> null
        }
    }

    private fun getSeatAttributesMappedToSeatRestrictions(seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>,
                                                          resources: Resources): List<TMXSeatData.SeatRestriction> {
        return seatAttributes.mapTo(ArrayList(seatAttributes.size)) {
            // A missing label or value becomes an empty string, so every attribute gives one
            // restriction, in the same order.
            TMXSeatData.SeatRestriction(it.label?.toText(resources).orEmpty(), it.value.orEmpty())
        }
    }

    fun getTicketHeading(resources: Resources): String {
        val vipTicketHeading = eventTicket.getVipText()
        val ticketTypeDescription = eventTicket.mTicketTypeDescription
        val ticketType = eventTicket.mTicketType

        // The VIP text is used only when both the posting and the transfer status are AVAILABLE or
        // NOT_AVAILABLE. Otherwise the heading falls back to the type description, then the ticket
        // type text, then "".
        return if (!vipTicketHeading.isNullOrEmpty()
                && (eventTicket.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE
                        || eventTicket.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE)
                && (eventTicket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE
                        || eventTicket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE)) {

            vipTicketHeading
        } else if (!ticketTypeDescription.isNullOrEmpty()) {
            ticketTypeDescription
        } else {
            ticketType?.toText(resources).orEmpty()
        }
    }


    val eventStartTime: String?
        get() = eventTicket.mEventDate?.mDateTimeUtc

    val segmentType: String?
        get() = eventTicket.mDelivery?.segmentType

    val bindingRequired: Boolean
        get() = eventTicket.mDelivery?.bindingRequired == true

    private val secureTokenOrBarcode: String?
        get() {
            val secureToken: String? = eventTicket.mDelivery?.secureToken
            // An empty secure token counts as absent and falls back to the plain barcode.
            return if (secureToken.isNullOrEmpty()) barcode else secureToken
        }

    val androidWalletJwt: String?
       get() = eventTicket.mCombinedJwt ?: eventTicket.mDelivery?.androidWalletJwt

    /**
     * Exact, case-sensitive match on the delivery type, unlike the segment type checks below.
     */
    val isForTheSuperbowl : Boolean get() = eventTicket.delivery?.mType == "WILLCALL"

    /**
     * Segment types compare case-insensitively. NFC ignores the secure token. Any other non-empty
     * segment type yields "" rather than null. A null or empty segment type falls back to the
     * secure token or barcode.
     */
    val appropriateBarcodeNumber: String?
        get() = when {
            "BARCODE".equals(segmentType, true) -> secureTokenOrBarcode
            "NFC".equals(segmentType, true) -> eventTicket.barcode
            "ROTATING_SYMBOLOGY".equals(segmentType, true)
                    or "NFC_ROTATING_SYMBOLOGY".equals(segmentType, true) -> secureTokenOrBarcode
            !segmentType.isNullOrEmpty() -> ""
            else -> secureTokenOrBarcode
        }

    val barcodeFormat: TmxEventTicketsResponseBody.Delivery.BarcodeFormat
        get() = eventTicket.mDelivery?.barcodeFormat ?: TmxEventTicketsResponseBody.Delivery.BarcodeFormat.AZTEC

    val barcodeUrl: String?
        get() = eventTicket.getBarcodeUrl()

    val barcode : String?
        get() = eventTicket.barcode

    val entryGate : String?
        get() = eventTicket.getEntryGate()

    val rowInfo: String
        get() = if (eventTicket.mRowLabel.isNullOrEmpty()) "-" else eventTicket.mRowLabel!!

    val sectionInfo: String
        get() = if (eventTicket.mSectionLabel.isNullOrEmpty()) "-" else eventTicket.mSectionLabel!!

    val seatInfo: String?
        get() {
            // Range seats use the third-party quantity: 1 gives the "from" seat, more gives
            // "from-thru" (from 5, thru 8 gives "5-8"), and 0 or less gives "-". General admission
            // always shows "-".
            return if (eventTicket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.Range) {
                when {
                    eventTicket.mThirdPartySeatQty == 1 -> if (eventTicket.mThirdPartySeatFrom.isNullOrEmpty()) "-" else eventTicket.mThirdPartySeatFrom!!
                    eventTicket.mThirdPartySeatQty > 1 -> String.format(Locale.getDefault(), "%s-%s", eventTicket.mThirdPartySeatFrom, eventTicket.mThirdPartySeatThru)
                    else -> "-"
                }
            } else if (!eventTicket.mSeatLabel.isNullOrEmpty() && eventTicket.seatType != TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission) {
                eventTicket.mSeatLabel
            } else {
                "-"
            }
        }

    val renderStatus: String?
        get() = eventTicket.mRenderStatus

    val hostV3Branding: TmxEventTicketsResponseBody.EventTicket.HostV3Branding?
        get() = eventTicket.hostv3Branding

    val saveToAndroidPayUrl: String
        get() {
            val payUrl = StringBuilder(PAY_URL)
            val walletJwt = androidWalletJwt
            // Without a JWT the bare save URL is returned.
            if (!walletJwt.isNullOrEmpty()) payUrl.append(androidWalletJwt)

            return payUrl.toString()
        }

    val customerData: TMXCustomerData?
        get() = eventTicket.mFanInfo?.let {
            TMXCustomerData(it.id,
                    TMXCustomerData.CustomerDisplayName(it.title, it.firstName, it.lastName))
        }

    val assign: AssignSecureTicket?
        get() = eventTicket.getAssign()

    val delivery: TmxEventTicketsResponseBody.Delivery?
        get() = eventTicket.delivery

    val isTicketDelayed: Boolean
        get() = eventTicket.isInDelayedStatus

    val deliveryServiceType: String?
        get() = eventTicket.mDeliveryServiceType

    val ticketSource: EventSource?
        get() = eventTicket.source

    enum class SegmentType {
        BARCODE, NFC, ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY
    }

    companion object {
        private const val PAY_URL = "https://pay.google.com/gp/v/save/"
    }
}
