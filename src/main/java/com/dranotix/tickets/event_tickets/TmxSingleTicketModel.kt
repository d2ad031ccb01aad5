/*
 * Gives one ticket page the values it shows, all worked out from a single EventTicket and the
 * user's member id: delivery date and countdown, recipient names, seat text, overlay state and
 * header image data. It also fetches a third-party ticket PDF through the shared Volley queue, and
 * keeps PDFs in internalDirectory. The download flow takes several calls: downloadThirdPartyTicket
 * queues the request, the caller's listener receives the bytes, and the caller then passes them to
 * saveToInternalStorage. fileExists and deleteFile look after the stored file afterwards.
 * downloadFileName, downloadedPdfName and areTicketsLoading are mutable state that callers set and
 * read between these steps.
 */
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
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds one ticket. areTicketsLoading is the only constructor value that can change after
 * creation.
 */
class TmxSingleTicketModel(
    private val internalDirectory: File,
    private val requestQueue: RequestQueue,
    private val position: Int,
    private var areTicketsLoading: Boolean,
    private val ticketInfo: EventTicket,
    private val userInfoManager: UserInfoManager,
    private val eventInfo: TmxEventListModel.EventInfo
) {

    /**
     * Only stored for callers. deleteFile, fileExists and saveToInternalStorage take a parameter
     * of the same name, which shadows this field, so they never read it.
     */
    private var downloadFileName: String? = null

    private var downloadedPdfName: String? = null

    // Read and set in the Java form by the presenter and the page.
    fun getPosition(): Int = position
    fun getAreTicketsLoading(): Boolean = areTicketsLoading
    fun setAreTicketsLoading(areTicketsLoading: Boolean) { this.areTicketsLoading = areTicketsLoading }
    fun getTicketInfo(): EventTicket = ticketInfo
    fun getEventInfo(): TmxEventListModel.EventInfo = eventInfo
    fun getDownloadFileName(): String? = downloadFileName
    fun setDownloadFileName(downloadFileName: String?) { this.downloadFileName = downloadFileName }
    fun getDownloadedPdfName(): String? = downloadedPdfName
    fun setDownloadedPdfName(downloadedPdfName: String?) { this.downloadedPdfName = downloadedPdfName }

    /**
     * Worked out again on every read. Gives null when the delivery or its date is missing;
     * otherwise the parsed date, which may still be null if parsing fails.
     */
    val deliveryDate: ZonedDateTime?
        get() {
            // delivery details may be null
            val deliveryDate = ticketInfo.mDelivery?.mDeliveryDate ?: return null
            return TmxEventTicketsResponseBody.Delivery.parseDeliveryDate(deliveryDate)
        }

    fun deleteFile(downloadFileName: String) {
        // Only the temporary third-party file is deleted. The name is compared without regard to
        // case, so "TEMPTHIRDPARTYTICKET.PDF" is removed, while "ticket.pdf" is left untouched.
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
        // The bytes go only to the caller's listener. Nothing is written to disk here, so the
        // caller must pass the response to saveToInternalStorage.
        val request =
            TmxInputStreamNetworkRequest(Request.Method.GET, pdfUrl, errorListener, listener, null)
        requestQueue.add(request)
    }

    fun fileExists(downloadFileName: String): Boolean {
        return File(internalDirectory.absolutePath, downloadFileName).exists()
    }

    /**
     * The combined JWT takes priority; the delivery's JWT is used only when the combined one is
     * null.
     */
    val androidWalletJwt: String?
        get() = ticketInfo.mCombinedJwt ?: ticketInfo.mDelivery?.androidWalletJwt

    val countDownDuration: Long
        get() {
            // check if delivery/deliveryDate are present ?
            val hasDeliveryDate: Boolean? = ticketInfo.mDelivery?.mDeliveryDate?.isEmpty()
            // hasDeliveryDate is null when the delivery or its date is missing, and true when the
            // date is empty. Both cases give 0, so only a non-empty date reaches
            // durationToDeliveryDate.
            if (hasDeliveryDate != false) {
                return 0
            }
            return ticketInfo.durationToDeliveryDate
        }

    /**
     * Day of the month without zero padding, for example "5" for the fifth. Null when there is no
     * delivery date.
     */
    fun getDayFromDate(): String? {
        return deliveryDate?.format(DAY_OF_MONTH_FORMAT)
    }

    /**
     * Never null in practice: a missing delivery or tracking number yields the "<unavailable>"
     * constant.
     */
    val deliveryTrackingNumber: String?
        get() {
            // return default tracking number if delivery info/ tracking number not available
            return ticketInfo.mDelivery?.mUPSTrackingNumber ?: TRACKING_NUMBER_UNAVAILABLE
        }

    fun getDeliveryUrl(): String? {
        return ticketInfo.mDelivery?.mThirdPartyUrl
    }

    fun getDisplayTextForLabel(
        label: String?,
    ): String {
        return if (!label.isNullOrEmpty() && !URLUtil.isValidUrl(label)
        ) label else "-"
    }

    fun getEventDate(): ZonedDateTime? {
        return DateUtil.getEventStartDate(ticketInfo.mEventDate)
    }

    fun getEventDescription(): String? {
        return ticketInfo.mEventDescription
    }

    fun getEventName(): String? {
        return ticketInfo.mEventName
    }

    /**
     * Only null triggers the fallback to the transfer recipient, so an empty first name is
     * returned as it is.
     */
    fun getFirstName(): String? {
        var firstName: String? = ticketInfo.getRecipient()?.mFirstName
        if (firstName == null) {
            firstName = ticketInfo.mTransfer?.recipient?.mFirstName
        }
        return firstName
    }

    /**
     * A whitespace-only URL such as "  " counts as no pending installments.
     */
    val hasPendingInstallments: Boolean
        get() {
            val managementURL = ticketInfo.installmentPlan?.managementURL
            return managementURL != null && !managementURL.isBlank()
        }

    fun getInstallmentsUrl(): String? {
        return ticketInfo.installmentPlan?.managementURL
    }

    fun getLastName(): String? {
        var lastName: String? = ticketInfo.getRecipient()?.mLastName
        if (lastName == null) {
            lastName = ticketInfo.mTransfer?.recipient?.mLastName
        }
        return lastName
    }

    fun getLinkForLiveStream(): String? {
        return ticketInfo.delivery?.mStreamUrl
    }

    fun getMemberId(): String? {
        return userInfoManager.memberId
    }

    /**
     * Abbreviated month in the default locale, upper-cased, for example "MAR".
     */
    fun getMonthFromDate(): String? {
        return deliveryDate?.format(MONTH_FORMAT)?.uppercase(Locale.getDefault())
    }

    /**
     * The branches are checked in order, and the first one that applies decides the result. Once a
     * branch is entered, an unmatched status returns null without trying later branches. For
     * example, a valid resale with order status "PENDING" gives null even if the transfer status
     * is PENDING.
     */
    fun getOverlayState(): TmxSingleTicketPresenter.ThirdPartyOrderState? {
        return if (hasPendingInstallments) {
            TmxSingleTicketPresenter.ThirdPartyOrderState.PENDING_INSTALLMENTS
        } else if (isValidThirdPartyResale() && ticketInfo.mOrderStatus != null) {
            when (ticketInfo.mOrderStatus) {
                "CONFIRMED" -> TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
                "TICKET_NOTIFICATION" -> if (isFlashSeats() || isUPS()) {
                    TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED
                } else {
                    TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
                }

                else -> null
            }
        } else if (ticketInfo.transferStatus != null) {
            when (ticketInfo.transferStatus) {
                EventTicket.TransferStatus.PENDING -> TmxSingleTicketPresenter.ThirdPartyOrderState.SENT
                EventTicket.TransferStatus.COMPLETE -> TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                else -> null
            }
        } else if (ticketInfo.postingStatus != null) {
            // Only POSTED and PENDING_POSTED map to POSTED, and only SOLD maps to COMPLETED; every
            // other posting status gives no overlay.
            when (ticketInfo.postingStatus) {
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

   /**
    * For general admission the quantity decides the text. A quantity of 1 shows seatFrom, or "-"
    * if it is empty. More than 1 shows a range, for example from "12" and thru "15" with quantity
    * 4 gives "12-15". Zero or less gives "-". Other seat types show the seat label, or "-" if it
    * is empty.
    */
   fun getSeatInfo(): String {
        val seatLabel = ticketInfo.mSeatLabel
        val seatFrom = ticketInfo.mThirdPartySeatFrom
        val seatThru = ticketInfo.mThirdPartySeatThru
        val quantity = ticketInfo.mThirdPartySeatQty
        return if (ticketInfo.seatType == EventTicket.SeatType.GeneralAdmission) {
            if (quantity == 1) {
                if (!seatFrom.isNullOrEmpty()) seatFrom else "-"
            } else if (quantity > 1) {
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

    /**
     * The host branding header image, when present, replaces the event image and adds the sponsor
     * image. Otherwise the event image link is used with an empty sponsor image, and the first and
     * seventh arguments are reversed.
     */
    fun getTicketImageData(): TicketImageData {
        ticketInfo.mHostBranding?.let {
            if (it.headerImage != null) {
                return TicketImageData(
                    true,
                    getEventName(),
                    ticketInfo.mEventDateTimeDescription,
                    it.headerImage,
                    it.sponsorImage,
                    getOverlayState(),
                    false,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
            }
        }
        return TicketImageData(
            false,
            getEventName(),
            ticketInfo.mEventDateTimeDescription,
            ticketInfo.mEventImageLink,
            "",
            getOverlayState(),
            true,
            ticketInfo.mStreamingEvent,
            ticketInfo.mPromoterBranding
        )
    }

    fun getTicketSellManageListingsOverrideURL(): String? {
        return ticketInfo.ticketSellManageListingsOverrideURL
    }

    fun getTicketSource(): EventSource? {
        return ticketInfo.source
    }

    fun isF2FExchangeEnabled(): Boolean {
        return ticketInfo.mIsF2FExchangeEnabled
    }

    fun isFlashSeats(): Boolean {
        // The forced flag wins. Otherwise the delivery type must equal "FLASH" exactly, with case
        // counting; a null delivery or type gives false.
        return TmxConstants.sForceFlashSeats || ticketInfo.mDelivery?.mType.equals("FLASH")
    }

    fun isMobileTransfer(): Boolean {
        return ticketInfo.mDelivery?.mType.equals("MOBILE_TRANSFER")
    }

    /**
     * A ticket counts as Parkwhiz when its section label is a URL that URLUtil accepts.
     */
    fun isParkwhiz(): Boolean {
        return URLUtil.isValidUrl(ticketInfo.mSectionLabel)
    }

    fun isSuperbowl(): Boolean {
        return ticketInfo.mDelivery?.mType.equals("WILLCALL")
    }

    /**
     * Hours are cut toward zero, so 72h59m away gives 72 and counts, while 80h gives false. An
     * event already started gives negative hours, which also counts.
     */
    fun isTicketInProgress(): Boolean {
        val eventDate = getEventDate()
        val hours = if (eventDate != null) {
            TimeUnit.MILLISECONDS.toHours(
                eventDate.toInstant()
                    .toEpochMilli() - Instant.now().toEpochMilli()
            )
        } else 0L
        // A missing event date makes hours 0, but the null check still returns false.
        return deliveryDate != null && eventDate != null && hours <= 72
    }

    fun isUPS(): Boolean {
        return TmxConstants.sForceUps || ticketInfo.mDelivery?.mType.equals("UPS")
    }

    fun isValidThirdPartyResale(): Boolean {
        // && binds tighter than ||, so a Parkwhiz ticket is valid even when it is voided or fake.
        return ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket() || isParkwhiz()
    }

    /**
     * Creates the directory if needed (one level only) and then overwrites any existing file with
     * the bytes. An IOException is only logged, so the caller gets no signal that the write
     * failed.
     */
    fun saveToInternalStorage(response: ByteArray?, downloadFileName: String) {
        val mindir = File(internalDirectory.absolutePath)
        if (!mindir.exists()) {
            mindir.mkdir()
        }
        val thirdPartyPdfFile: File = File(internalDirectory.absolutePath, downloadFileName)
        try {
            if (!fileExists(downloadFileName)) {
                thirdPartyPdfFile.createNewFile()
            }
            FileOutputStream(thirdPartyPdfFile).use { outputStream ->
                outputStream.write(response)
            }
        } catch (e: IOException) {
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + e.message, e)
        }

    }

    /**
     * Both a non-empty delivery date and a positive duration are needed; a date that has passed
     * gives no timer.
     */
    fun shouldShowCountDownTimer(): Boolean {
        // check if delivery/deliveryDate are present ?
        val hasDeliveryDate: Boolean?
        hasDeliveryDate = ticketInfo.mDelivery?.mDeliveryDate?.isNotEmpty()
        return hasDeliveryDate == true && countDownDuration > 0
    }

    private companion object {

        @Deprecated(
            message = "TRACKING_NUMBER_UNAVAILABLE has been moved to deliveryTrackingNumber"
        )
        /**
         * Also the fallback in deliveryTrackingNumber.
         */
        const val TRACKING_NUMBER_UNAVAILABLE = "<unavailable>"

        /**
         * A new formatter is built on each access, so it always follows the current default
         * locale.
         */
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
