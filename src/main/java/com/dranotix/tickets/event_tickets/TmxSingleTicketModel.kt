package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit

class TmxSingleTicketModel(
    private val internalDirectory: File,
    private val requestQueue: RequestQueue,
    val position: Int,
    var areTicketsLoading: Boolean,
    val ticketInfo: EventTicket,
    private val userInfoManager: UserInfoManager,
    val eventInfo: TmxEventListModel.EventInfo
) {

    var downloadFileName: String? = null

    var downloadedPdfName: String? = null

    val deliveryDate: ZonedDateTime?
        get() {
            try {
                // delivery details may be null
                val deliveryDate = ticketInfo.getMDelivery()?.getMDeliveryDate() ?: return null
                // Strings without their own offset or zone are read as UTC; a malformed date gives
                // null, not an exception.
                return ZonedDateTime.parse(deliveryDate, ORIGINAL_FORMAT)
            } catch (e: DateTimeParseException) {
                //incase of deliveryDate parsing exception
                return null
            }
        }

    fun deleteFile(downloadFileName: String) {
        // Only the temporary third-party file, matched case-insensitively as
        // "tempThirdPartyTicket.pdf", is ever deleted; other names are ignored.
        if (downloadFileName.equals(
                String.format(
                    Locale.getDefault(),
                    "%s.pdf",
                    "tempThirdPartyTicket"
                ), ignoreCase = true
            )
        ) {
            val file = File(internalDirectory.absolutePath, downloadFileName)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun downloadThirdPartyTicket(
        pdfUrl: String,
        listener: Response.Listener<ByteArray>,
        errorListener: Response.ErrorListener
    ) {
        val request =
            TmxInputStreamNetworkRequest(Request.Method.GET, pdfUrl, errorListener, listener, null)
        requestQueue.add(request)
    }

    fun fileExists(downloadFileName: String): Boolean {
        return File(internalDirectory.absolutePath, downloadFileName).exists()
    }

    val androidWalletJwt: String?
        get() = ticketInfo.getMCombinedJwt() ?: ticketInfo.getMDelivery()?.getAndroidWalletJwt()

    val countDownDuration: Long
        get() {
            // check if delivery/deliveryDate are present ?
            val hasDeliveryDate: Boolean? = ticketInfo.getMDelivery()?.getMDeliveryDate()?.isEmpty()
            // Anything but false means there is no usable delivery date, so there is no countdown.
            if (hasDeliveryDate != false) {
                return 0
            }
            return ticketInfo.durationToDeliveryDate
        }

    fun getDayFromDate(): String? {
        // "d" has no leading zero, e.g. the 5th gives "5".
        return deliveryDate?.format(DAY_OF_MONTH_FORMAT)
    }

    val deliveryTrackingNumber: String?
        get() {
            // return default tracking number if delivery info/ tracking number not available
            return ticketInfo.getMDelivery()?.getMUPSTrackingNumber() ?: TRACKING_NUMBER_UNAVAILABLE
        }

    fun getDeliveryUrl(): String? {
        return ticketInfo.getMDelivery()?.getMThirdPartyUrl()
    }

    fun getDisplayTextForLabel(
        label: String?,
    ): String {
        // Null, empty or URL-valued labels all display as "-".
        return if (!label.isNullOrEmpty() && !URLUtil.isValidUrl(label)
        ) label else "-"
    }

    fun getEventDate(): ZonedDateTime? {
        return DateUtil.getEventStartDate(ticketInfo.getMEventDate())
    }

    fun getEventDescription(): String? {
        return ticketInfo.getMEventDescription()
    }

    fun getEventName(): String? {
        return ticketInfo.getMEventName()
    }

    fun getFirstName(): String? {
        var firstName: String? = ticketInfo.getRecipient()?.getMFirstName()
        if (firstName == null) {
            firstName = ticketInfo.getMTransfer()?.getRecipient()?.getMFirstName()
        }
        return firstName
    }

    val hasPendingInstallments: Boolean
        get() {
            val managementURL = ticketInfo.getInstallmentPlan()?.getManagementURL()
            return managementURL != null && !managementURL.isBlank()
        }

    fun getInstallmentsUrl(): String? {
        return ticketInfo.getInstallmentPlan()?.getManagementURL()
    }

    fun getLastName(): String? {
        var lastName: String? = ticketInfo.getRecipient()?.getMLastName()
        if (lastName == null) {
            lastName = ticketInfo.getMTransfer()?.getRecipient()?.getMLastName()
        }
        return lastName
    }

    fun getLinkForLiveStream(): String? {
        return ticketInfo.getDelivery()?.getMStreamUrl()
    }

    fun getMemberId(): String? {
        return userInfoManager.getMemberId()
    }

    fun getMonthFromDate(): String? {
        // e.g. "JAN" in an English locale; upper-cased for display.
        return deliveryDate?.format(MONTH_FORMAT)?.uppercase(Locale.getDefault())
    }

    /**
     * Branches are tried in order and the first whose status is non-null wins, even if its inner
     * when yields null. Pending installments outrank everything, and voided or fake tickets show
     * ERROR only when no resale, transfer or posting status applies.
     */
    fun getOverlayState(): TmxSingleTicketPresenter.ThirdPartyOrderState? {
        return if (hasPendingInstallments) {
            TmxSingleTicketPresenter.ThirdPartyOrderState.PENDING_INSTALLMENTS
        } else if (isValidThirdPartyResale() && ticketInfo.getMOrderStatus() != null) {
            when (ticketInfo.getMOrderStatus()) {
                "CONFIRMED" -> TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
                "TICKET_NOTIFICATION" -> if (isFlashSeats() || isUPS()) {
                    TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED
                } else {
                    TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
                }

                else -> null
            }
        } else if (ticketInfo.getTransferStatus() != null) {
            when (ticketInfo.getTransferStatus()) {
                EventTicket.TransferStatus.PENDING -> TmxSingleTicketPresenter.ThirdPartyOrderState.SENT
                EventTicket.TransferStatus.COMPLETE -> TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                else -> null
            }
        } else if (ticketInfo.getPostingStatus() != null) {
            when (ticketInfo.getPostingStatus()) {
                EventTicket.PostingStatus.POSTED -> TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED
                EventTicket.PostingStatus.PENDING_POSTED -> TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED
                EventTicket.PostingStatus.AVAILABLE -> null
                EventTicket.PostingStatus.NOT_AVAILABLE -> null
                EventTicket.PostingStatus.PENDING_CANCELLED -> null
                EventTicket.PostingStatus.CANCELLED -> null
                EventTicket.PostingStatus.PENDING_SOLD -> null
                EventTicket.PostingStatus.SOLD -> TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                null -> null
            }
        } else if (ticketInfo.isVoidedOrder || ticketInfo.isFakeTicket()) {
            TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR
        } else {
            null
        }
    }

   fun getSeatInfo(): String {
        val seatLabel = ticketInfo.mSeatLabel
        val seatFrom = ticketInfo.mThirdPartySeatFrom
        val seatThru = ticketInfo.mThirdPartySeatThru
        val quantity = ticketInfo.mThirdPartySeatQty
        return if (ticketInfo.seatType == EventTicket.SeatType.GeneralAdmission) {
            if (quantity == 1) {
                if (!seatFrom.isNullOrEmpty()) seatFrom else "-"
            } else if (quantity > 1) {
                // Range for several admissions, e.g. from "5" and thru "8" gives "5-8".
                String.format(Locale.getDefault(), "%s-%s", seatFrom, seatThru)
            } else {
                "-"
            }
        } else if (ticketInfo.seatType != EventTicket.SeatType.GeneralAdmission && !seatLabel.isNullOrEmpty()) {
            seatLabel
        } else {
            "-"
        }
    }

    fun getTicketImageData(): TicketImageData {
        // Branded artwork is used only when a header image is present; otherwise the event image
        // is used with no sponsor image.
        ticketInfo.getMHostBranding()?.let {
            if (it.getHeaderImage() != null) {
                return TicketImageData(
                    true,
                    getEventName(),
                    ticketInfo.getMEventDateTimeDescription(),
                    it.getHeaderImage(),
                    it.getSponsorImage(),
                    getOverlayState(),
                    false,
                    ticketInfo.getMStreamingEvent(),
                    ticketInfo.getMPromoterBranding()
                )
            }
        }
        return TicketImageData(
            false,
            getEventName(),
            ticketInfo.getMEventDateTimeDescription(),
            ticketInfo.getMEventImageLink(),
            "",
            getOverlayState(),
            true,
            ticketInfo.getMStreamingEvent(),
            ticketInfo.getMPromoterBranding()
        )
    }

    fun getTicketSellManageListingsOverrideURL(): String? {
        return ticketInfo.ticketSellManageListingsOverrideURL
    }

    fun getTicketSource(): EventSource? {
        return ticketInfo.source
    }

    fun isF2FExchangeEnabled(): Boolean {
        return ticketInfo.getMIsF2FExchangeEnabled()
    }

    fun isFlashSeats(): Boolean {
        // The forced flag overrides the delivery type; a missing delivery compares as null and
        // gives false.
        return TmxConstants.sForceFlashSeats || ticketInfo.getMDelivery()?.getMType().equals("FLASH")
    }

    fun isMobileTransfer(): Boolean {
        return ticketInfo.getMDelivery()?.getMType().equals("MOBILE_TRANSFER")
    }

    fun isParkwhiz(): Boolean {
        return URLUtil.isValidUrl(ticketInfo.getMSectionLabel())
    }

    fun isSuperbowl(): Boolean {
        return ticketInfo.getMDelivery()?.getMType().equals("WILLCALL")
    }

    fun isTicketInProgress(): Boolean {
        val eventDate = getEventDate()
        val hours = if (eventDate != null) {
            TimeUnit.MILLISECONDS.toHours(
                eventDate.toInstant()
                    .toEpochMilli() - Instant.now().toEpochMilli()
            )
        } else 0L
        return deliveryDate != null && eventDate != null && hours <= 72
    }

    fun isUPS(): Boolean {
        return TmxConstants.sForceUps || ticketInfo.getMDelivery()?.getMType().equals("UPS")
    }

    fun isValidThirdPartyResale(): Boolean {
        // && binds tighter than ||, so a ParkWhiz ticket is valid resale even when voided or fake.
        return ticketInfo.getMThirdPartyResale() && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket() || isParkwhiz()
    }

    fun saveToInternalStorage(response: ByteArray?, downloadFileName: String) {
        val mindir = File(internalDirectory.absolutePath)
        if (!mindir.exists()) {
            // mkdir creates only the last directory level.
            mindir.mkdir()
        }
        val thirdPartyPdfFile: File = File(internalDirectory.absolutePath, downloadFileName)
        try {
            if (!fileExists(downloadFileName)) {
                thirdPartyPdfFile.createNewFile()
            }
            // FileOutputStream truncates an existing file, so a second save replaces the old
            // content.
            val outputStream = FileOutputStream(thirdPartyPdfFile)
            outputStream.write(response)
            outputStream.close()
        } catch (e: IOException) {
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + e.message, e)
        }

    }

    fun shouldShowCountDownTimer(): Boolean {
        // check if delivery/deliveryDate are present ?
        val hasDeliveryDate: Boolean?
        hasDeliveryDate = ticketInfo.getMDelivery()?.getMDeliveryDate()?.isNotEmpty()
        // countDownDuration is already 0 without a date; the date check keeps the rule explicit.
        return hasDeliveryDate == true && countDownDuration > 0
    }

    private companion object {

        @Deprecated(
            message = "TRACKING_NUMBER_UNAVAILABLE has been moved to deliveryTrackingNumber"
        )
        const val TRACKING_NUMBER_UNAVAILABLE = "<unavailable>"

        val ORIGINAL_FORMAT: DateTimeFormatter
            get() {
                return DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
            }

        val MONTH_FORMAT: DateTimeFormatter
            get() {
                return DateTimeFormatter.ofPattern(
                    "MMM",
                    Locale.getDefault()
                )
            }

        val DAY_OF_MONTH_FORMAT: DateTimeFormatter
            get() {
                return DateTimeFormatter.ofPattern("d", Locale.getDefault())
            }

    }
}
