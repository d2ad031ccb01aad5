/*
 * Models each ticket status as a closed hierarchy. Data classes carry what the status line shows,
 * such as names, prices, ticket ids, URLs, dates and flags, while data objects stand for statuses
 * with nothing to show. The nested sealed groups Digital, ThirdPartyInfo, FlashSeats and
 * MobileTransfer let a when expression match a whole group or a single case, and the compiler
 * checks that it covers them all.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * The status line of one ticket in an order, as the ticket status use case works it out from the
 * ticket (assign, delivery, listing, sale, third-party delivery, transfer, delay, void).
 * toTicketStatusUIItem maps each case one to one onto TicketStatusUIItemInfo.
 */
sealed class TicketStatusInfo {
    /**
     * All four Assign cases carry isSender; AssignSentTo adds the recipient name and an isPending
     * flag, and AssignSelfDependent adds the alternate dependent messaging flag.
     */
    data class AssignSent(val isSender: Boolean) : TicketStatusInfo()
    data class AssignSentTo(val isSender: Boolean, val name: String, val isPending: Boolean) : TicketStatusInfo()
    data class AssignSelf(val isSender: Boolean) : TicketStatusInfo()
    data class AssignSelfDependent(val isSender: Boolean, val useAlternateDependentMessaging: Boolean) : TicketStatusInfo()
    /**
     * Digital cases hold no data, so each is a single instance, and matching on Digital catches
     * all four at once.
     */
    sealed class Digital : TicketStatusInfo() {
        data object BoxOffice : Digital()
        data object PrintAtHome : Digital()
        data object SentByMail : Digital()
        data object CreditCard : Digital()
    }
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusInfo()
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusInfo()
    /**
     * ListedAt differs from Listed only by price, which arrives as a ready-made String, so any
     * formatting happens before this point.
     */
    data class ListedAt(val price: String, val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusInfo()
    data class Streaming(val url: String) : TicketStatusInfo()
    data object Sold : TicketStatusInfo()
    data class SoldFor(val price: String) : TicketStatusInfo()
    sealed class ThirdPartyInfo : TicketStatusInfo() {
        data class UPS(val url: String, val trackingNumber: String) : ThirdPartyInfo()
        data object UPSInProgress : ThirdPartyInfo()
        data class UPSDelayed(val url: String) : ThirdPartyInfo()
        data object UPSFailed : ThirdPartyInfo()
        data object Refunded : ThirdPartyInfo()
        /**
         * FlashSeats and MobileTransfer each declare Completed, InProgress and Notification, and
         * ThirdPartyInfo has its own Completed too, so references must qualify these names by
         * their outer class.
         */
        sealed class FlashSeats : ThirdPartyInfo() {
            data class Completed(val appUrl: String, val visitCenterUrl: String) : FlashSeats()
            data class InProgress(val appUrl: String, val visitCenterUrl: String) : FlashSeats()
            data class Notification(val url: String) : FlashSeats()
        }
        sealed class MobileTransfer : ThirdPartyInfo() {
            data class Completed(val url: String) : MobileTransfer()
            data class InProgress(val url: String) : MobileTransfer()
            data class Notification(val url: String) : MobileTransfer()
        }
        data class ParkWiz(val url: String) : ThirdPartyInfo()
        data object Superbowl : ThirdPartyInfo()
        data object InProgressSuperbowl : ThirdPartyInfo()
        data class NotificationTicket(val url: String) : ThirdPartyInfo()
        data class Completed(val url: String) : ThirdPartyInfo()
        data class Confirmed(val url: String) : ThirdPartyInfo()
        data class ReadyBy(val quantity: Int, val date: String) : ThirdPartyInfo()
        data object ThirdParty : ThirdPartyInfo()
        /**
         * Shares its simple name with TicketStatusInfo.Delayed, which carries a date; they are
         * distinct cases, so a reference needs its outer class.
         */
        data object Delayed : ThirdPartyInfo()
        data class PrimaryUrl(val url: String) : ThirdPartyInfo()
    }
    data object TransferAccepted : TicketStatusInfo()
    data class TransferAcceptedTo(val name: String) : TicketStatusInfo()
    data class TransferPending(val ticketId: String) : TicketStatusInfo()
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusInfo()
    data class Delayed(val date: String) : TicketStatusInfo()
    data object Voided : TicketStatusInfo()
}
