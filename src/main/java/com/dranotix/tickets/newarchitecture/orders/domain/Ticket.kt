/*
 * Holds one ticket of an order as plain data. It carries per-action status enums, seat labels with
 * optional override records, the recipient, delivery, resale posting and assignment details, and
 * the event date. Nested enums and data classes group each concern, and the code adds no behavior
 * beyond what Kotlin data classes generate.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.ZonedDateTime

/**
 * Equality, hashCode and copy cover every constructor property. Most status fields are nullable,
 * so readers must handle null besides the enum constants.
 */
data class Ticket(
    val id: String,
    val isScanned: Boolean,
    val transferStatus: TransferStatus?,
    val orderStatus: OrderStatus?,
    val assignStatus: AssignStatus?,
    val postingStatus: PostingStatus?,
    val exchangeStatus: ExchangeStatus?,
    val moreActionsStatus: MoreActionsStatus?,
    val vipText: String,
    val thirdPartyResale: Boolean,
    val thirdPartySeatQty: Int,
    val isVoidedOrder: Boolean,
    val ticketType: TicketType?,
    val ticketTypeDescription: String,
    val isOrderEligibleForUpgrade: Boolean,
    val isInDelayedStatus: Boolean,
    val installmentPlanManagementUrl: String?,
    val isFakeTicket: Boolean,
    val sectionLabel: String?,
    val sectionLabelOverride: SuppressedLabel?,
    val rowLabel: String?,
    val rowLabelOverride: SuppressedLabel?,
    val seatLabel: String?,
    val seatLabelOverride: SuppressedLabel?,
    val recipient: Recipient,
    val deliveryInfo: DeliveryInfo,
    val postingInfo: PostingInfo,
    val assignInfo: AssignInfo?,
    val eventDate: ZonedDateTime?,
    val isStreamingEvent: Boolean,
    val isGeneralAdmission: Boolean,

    ) {
    enum class AssignStatus {
        AVAILABLE, NOT_AVAILABLE
    }

    /**
     * AssignStatus and ExchangeStatus have identical constants, but as separate types their values
     * cannot be passed for one another.
     */
    enum class ExchangeStatus {
        AVAILABLE, NOT_AVAILABLE
    }
    enum class TransferStatus { AVAILABLE, NOT_AVAILABLE, INELIGIBLE, PENDING, COMPLETE }

    enum class OrderStatus { COMPLETED, CONFIRMED, NOTIFICATION, FAILED, REFUNDED }

    enum class PostingStatus { AVAILABLE, NOT_AVAILABLE, POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED, PENDING_SOLD, SOLD }
    enum class MoreActionsStatus { AVAILABLE, NOT_AVAILABLE }

    data class Recipient(val firstName: String, val lastName: String, val email: String, val phone: String?)
    /**
     * The fields are var, so a Price can change after construction, unlike the other records here.
     * Amount stays a String and is never parsed as a number.
     */
    data class Price(var currency: String, var amount: String)
    data class AssignInfo(
        val assignType: AssignType?,
        val recipient: Recipient,
        val isDependent: Boolean,
        val status: Status,
        val isSender: Boolean,
    ) {
        enum class AssignType { SELF, OTHER }

        /**
         * SCANNED here is not tied to Ticket.isScanned, and nothing in this code keeps the two in
         * agreement.
         */
        enum class Status {
            AVAILABLE,
                NOT_AVAILABLE,
                PENDING,
                ACCEPTED,
                SCANNED }
    }

    /**
     * Both fields may be null, so a null suppressed flag is a distinct state from false.
     */
    data class SuppressedLabel(
        val suppressed: Boolean?,
        val value: String?,
    )

    /**
     * date is a String, while Ticket.eventDate is a ZonedDateTime, so the two need different
     * handling when compared.
     */
    data class DeliveryInfo(
        val type: DeliveryInfoType?,
        val serviceType: DeliveryInfoServiceType?,
        val date: String,
        val thirdPartyUrl: String,
        val trackingNumberUPS: String,
        val streamUrl: String,
        val durationToDeliveryDate: Long,
        val barcodeUrl: String,
    ) {
        enum class DeliveryInfoType { SUPERBOWL, UPS, FLASH_SEAT, MOBILE_TRANSFER, THIRD_PARTY, THIRD_PARTY_PRIMARY_URL }
        enum class DeliveryInfoServiceType {
            NONE, UNKNOWN, BOX_OFFICE, PRINT_AT_HOME, SENT_BY_MAIL, CREDIT_CARD
        }
    }

    /**
     * soldDate is an unparsed String, like DeliveryInfo.date.
     */
    data class PostingInfo(val soldDate: String, val ticketPrice: Price, val buyerPrice: Price)
}
