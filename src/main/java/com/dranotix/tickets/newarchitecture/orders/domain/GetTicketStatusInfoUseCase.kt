/*
 * invoke tries the checks in a fixed priority and returns the first status it finds. A voided
 * ticket therefore never shows an assign or listing status, and a transfer hides a listing. Each
 * private helper returns a status or null, and null lets invoke fall through to the next check.
 * The config manager is read only to decide whether a listing can be managed. Delivery is the last
 * resort, and invoke returns null when even that matches nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager

/**
 * The status line of one ticket of an order (toTicketStatusUIItem shows it), worked out from the
 * ticket in this order: void, assign (when the event allows assigning), transfer, listing and sale,
 * delay, streaming, instalments, then the delivery (third-party delivery types or the digital
 * service type). Null when nothing applies. Written from its callers and TicketStatusInfo.
 */
class GetTicketStatusInfoUseCase(
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
) {
    operator fun invoke(
        ticket: Ticket,
        source: EventSourceType,
        useAlternateDependentMessaging: Boolean,
        assignEnabled: Boolean,
    ): TicketStatusInfo? {
        if (ticket.isVoidedOrder) return TicketStatusInfo.Voided
        // When assignEnabled is false, the assign info is ignored and the ticket falls through to
        // the transfer check. The return inside let leaves invoke itself.
        ticket.assignInfo?.takeIf { assignEnabled }?.let { assign ->
            return assignStatus(assign, useAlternateDependentMessaging)
        }
        // The `?.let { return it }` form returns only a non-null status; null goes on to the next
        // check.
        transferStatus(ticket)?.let { return it }
        postingStatus(ticket, source)?.let { return it }
        if (ticket.isInDelayedStatus) return TicketStatusInfo.Delayed(ticket.deliveryInfo.date)
        // A streaming event with a blank stream URL gets no Streaming status and falls through to
        // instalments and delivery.
        if (ticket.isStreamingEvent && ticket.deliveryInfo.streamUrl.isNotBlank()) {
            return TicketStatusInfo.Streaming(ticket.deliveryInfo.streamUrl)
        }
        ticket.installmentPlanManagementUrl?.takeIf { it.isNotBlank() }?.let { return TicketStatusInfo.Installment(it) }
        return deliveryStatus(ticket)
    }

    /**
     * Blank parts are dropped before joining. ("Ana", "") gives "Ana", and two blank names give
     * "", which callers treat as no named recipient.
     */
    private fun Ticket.Recipient.fullName() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    // Self assigns say whether the ticket is the sender's own or a dependant's; assigns to others
    // name the recipient when there is one.
    private fun assignStatus(assign: Ticket.AssignInfo, useAlternateDependentMessaging: Boolean): TicketStatusInfo =
        when (assign.assignType) {
            Ticket.AssignInfo.AssignType.SELF ->
                if (assign.isDependent) {
                    TicketStatusInfo.AssignSelfDependent(assign.isSender, useAlternateDependentMessaging)
                } else {
                    TicketStatusInfo.AssignSelf(assign.isSender)
                }
            else -> {
                val name = assign.recipient.fullName()
                if (name.isBlank()) {
                    TicketStatusInfo.AssignSent(assign.isSender)
                } else {
                    // The last flag is true only when the assign's status is PENDING.
                    TicketStatusInfo.AssignSentTo(assign.isSender, name, assign.status == Ticket.AssignInfo.Status.PENDING)
                }
            }
        }

    private fun transferStatus(ticket: Ticket): TicketStatusInfo? {
        // This uses the ticket's transfer recipient, not the assign's recipient.
        val name = ticket.recipient.fullName()
        return when (ticket.transferStatus) {
            Ticket.TransferStatus.PENDING ->
                if (name.isBlank()) TicketStatusInfo.TransferPending(ticket.id) else TicketStatusInfo.TransferPendingTo(name, ticket.id)
            Ticket.TransferStatus.COMPLETE ->
                if (name.isBlank()) TicketStatusInfo.TransferAccepted else TicketStatusInfo.TransferAcceptedTo(name)
            else -> null
        }
    }

    /**
     * Amount "45.00" with currency "USD" gives "USD 45.00", and a blank currency gives "45.00". A
     * blank amount gives null, so the caller falls back to the status without a price.
     */
    private fun Ticket.Price.text(): String? =
        amount.takeIf { it.isNotBlank() }?.let { if (currency.isBlank()) it else "$currency $it" }

    // A listing can be edited or taken down only once posted, and not where selling is hidden or
    // the source has no listing management (SportXR).
    private fun postingStatus(ticket: Ticket, source: EventSourceType): TicketStatusInfo? {
        // A PENDING_POSTED listing is still shown as listed, but canManage is false for it, so it
        // cannot be edited or taken down yet.
        val canManage = ticket.postingStatus == Ticket.PostingStatus.POSTED &&
            !configManager.isSellButtonHidden && source != EventSourceType.SPORTXR
        return when (ticket.postingStatus) {
            // canManage goes into both management flags, so the two always match.
            Ticket.PostingStatus.POSTED, Ticket.PostingStatus.PENDING_POSTED ->
                ticket.postingInfo.ticketPrice.text()?.let { TicketStatusInfo.ListedAt(it, ticket.id, canManage, canManage) }
                    ?: TicketStatusInfo.Listed(ticket.id, canManage, canManage)
            // A sold ticket shows the buyer's price; a listed one shows the ticket's listing
            // price.
            Ticket.PostingStatus.SOLD, Ticket.PostingStatus.PENDING_SOLD ->
                ticket.postingInfo.buyerPrice.text()?.let { TicketStatusInfo.SoldFor(it) } ?: TicketStatusInfo.Sold
            else -> null
        }
    }

    private fun deliveryStatus(ticket: Ticket): TicketStatusInfo? {
        val delivery = ticket.deliveryInfo
        val url = delivery.thirdPartyUrl
        val status = ticket.orderStatus
        // This when, and the one over order status for THIRD_PARTY, have no else branch. A new
        // delivery type or order status therefore needs a branch here before the code compiles.
        return when (delivery.type) {
            // Only COMPLETED counts as done; any other status, null included, shows the Superbowl
            // order as in progress.
            Ticket.DeliveryInfo.DeliveryInfoType.SUPERBOWL ->
                if (status == Ticket.OrderStatus.COMPLETED) TicketStatusInfo.ThirdPartyInfo.Superbowl
                else TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl
            // For any status not named below, the tracking number decides: blank shows in
            // progress, and non-blank shows UPS with the URL and that number.
            Ticket.DeliveryInfo.DeliveryInfoType.UPS -> when (status) {
                Ticket.OrderStatus.FAILED -> TicketStatusInfo.ThirdPartyInfo.UPSFailed
                Ticket.OrderStatus.REFUNDED -> TicketStatusInfo.ThirdPartyInfo.Refunded
                Ticket.OrderStatus.NOTIFICATION -> TicketStatusInfo.ThirdPartyInfo.UPSDelayed(url)
                else -> if (delivery.trackingNumberUPS.isBlank()) TicketStatusInfo.ThirdPartyInfo.UPSInProgress
                else TicketStatusInfo.ThirdPartyInfo.UPS(url, delivery.trackingNumberUPS)
            }
            Ticket.DeliveryInfo.DeliveryInfoType.FLASH_SEAT -> when (status) {
                // Flash Seats gets the same third-party URL for both of its URL parameters.
                Ticket.OrderStatus.COMPLETED -> TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed(url, url)
                Ticket.OrderStatus.NOTIFICATION -> TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification(url)
                else -> TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress(url, url)
            }
            Ticket.DeliveryInfo.DeliveryInfoType.MOBILE_TRANSFER -> when (status) {
                Ticket.OrderStatus.COMPLETED -> TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed(url)
                Ticket.OrderStatus.NOTIFICATION -> TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification(url)
                else -> TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress(url)
            }
            Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY -> when (status) {
                Ticket.OrderStatus.COMPLETED -> TicketStatusInfo.ThirdPartyInfo.Completed(url)
                Ticket.OrderStatus.CONFIRMED -> TicketStatusInfo.ThirdPartyInfo.Confirmed(url)
                Ticket.OrderStatus.NOTIFICATION -> TicketStatusInfo.ThirdPartyInfo.NotificationTicket(url)
                Ticket.OrderStatus.REFUNDED -> TicketStatusInfo.ThirdPartyInfo.Refunded
                Ticket.OrderStatus.FAILED -> TicketStatusInfo.ThirdPartyInfo.Delayed
                // This needs a positive seat count and a non-blank date. Two seats with a date
                // give ReadyBy(2, date); zero seats give the plain ThirdParty status.
                null -> if (ticket.thirdPartySeatQty > 0 && delivery.date.isNotBlank()) {
                    TicketStatusInfo.ThirdPartyInfo.ReadyBy(ticket.thirdPartySeatQty, delivery.date)
                } else {
                    TicketStatusInfo.ThirdPartyInfo.ThirdParty
                }
            }
            Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL -> TicketStatusInfo.ThirdPartyInfo.PrimaryUrl(url)
            // With no delivery type, the service type decides, and a service type not listed here
            // leaves the ticket with no status line.
            null -> when (delivery.serviceType) {
                Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE -> TicketStatusInfo.Digital.BoxOffice
                Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME -> TicketStatusInfo.Digital.PrintAtHome
                Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL -> TicketStatusInfo.Digital.SentByMail
                Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD -> TicketStatusInfo.Digital.CreditCard
                else -> null
            }
        }
    }
}
