package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * The status line a ticket row shows (TicketListItemStatusSection); one case per TicketStatusInfo.
 */
sealed class TicketStatusUIItemInfo {
    data class AssignSent(val isSender: Boolean) : TicketStatusUIItemInfo()
    data class AssignSentTo(val isSender: Boolean, val name: String, val isPending: Boolean) : TicketStatusUIItemInfo()
    data class AssignSelf(val isSender: Boolean) : TicketStatusUIItemInfo()
    data class AssignSelfDependent(val isSender: Boolean, val useAlternateDependentMessaging: Boolean) : TicketStatusUIItemInfo()
    sealed class Digital : TicketStatusUIItemInfo() {
        data object BoxOffice : Digital()
        data object PrintAtHome : Digital()
        data object SentByMail : Digital()
        data object CreditCard : Digital()
    }
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusUIItemInfo()
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusUIItemInfo()
    data class ListedAt(val price: String, val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusUIItemInfo()
    data class Streaming(val url: String) : TicketStatusUIItemInfo()
    data object Sold : TicketStatusUIItemInfo()
    data class SoldFor(val price: String) : TicketStatusUIItemInfo()
    sealed class ThirdPartyInfo : TicketStatusUIItemInfo() {
        data class UPS(val url: String, val trackingNumber: String) : ThirdPartyInfo()
        data object UPSInProgress : ThirdPartyInfo()
        data class UPSDelayed(val url: String) : ThirdPartyInfo()
        data object UPSFailed : ThirdPartyInfo()
        data object Refunded : ThirdPartyInfo()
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
        data object Delayed : ThirdPartyInfo()
        data class PrimaryUrl(val url: String) : ThirdPartyInfo()
    }
    data object TransferAccepted : TicketStatusUIItemInfo()
    data class TransferAcceptedTo(val name: String) : TicketStatusUIItemInfo()
    data class TransferPending(val ticketId: String) : TicketStatusUIItemInfo()
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusUIItemInfo()
    data class Delayed(val date: String) : TicketStatusUIItemInfo()
    data object Voided : TicketStatusUIItemInfo()
}
