/*
 * Maps each ticket status to what its row shows: a localized text with its format arguments, an
 * optional status icon, an optional composable background colour and an optional list of action
 * icons. Each case fixes these four values in its supertype constructor call, so the display is
 * decided when the case is built, and only the case's own properties (ids, names, URLs, flags)
 * vary. The private helpers at the end build the texts, icons and action lists the cases share. An
 * action icon may carry an OrdersViewModel Intent, and icons built without one carry none. Nested
 * sealed classes group cases that share a constructor pattern.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent

/**
 * The status line a ticket row shows (TicketListItemStatusSection); one case per TicketStatusInfo.
 */
sealed class TicketStatusUIItemInfo(
    val text: LocalizedText,
    val statusIcon: IconData? = null,
    val backgroundColor: (@Composable () -> Color)? = null,
    val actionIcon: List<IconData?>? = null,
) {
    /**
     * Equality of each data case rests only on its own properties (here isSender), not on the
     * derived text or icons. The edit action appears only when isSender is true; otherwise
     * actionIcon is null.
     */
    data class AssignSent(val isSender: Boolean) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_assigned), assignIcon, TicketStatusUIItemInfoAssignStatusColor, editAssign(isSender))
    /**
     * isPending picks the pending-to string over the assigned-to one, and name is that string's
     * single format argument.
     */
    data class AssignSentTo(val isSender: Boolean, val name: String, val isPending: Boolean) : TicketStatusUIItemInfo(
        statusText(if (isPending) R.string.orders_screen_ticket_status_assign_pending_to else R.string.orders_screen_ticket_status_assigned_to, name),
        assignIcon, TicketStatusUIItemInfoAssignStatusColor, editAssign(isSender)
    )
    /**
     * Same icon, colour and sender-only edit action as AssignSent; only the text differs.
     */
    data class AssignSelf(val isSender: Boolean) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_assigned_self), assignIcon, TicketStatusUIItemInfoAssignStatusColor, editAssign(isSender))
    /**
     * useAlternateDependentMessaging true gives the assigned-dependent text, false the
     * assigned-self-dependent one.
     */
    data class AssignSelfDependent(val isSender: Boolean, val useAlternateDependentMessaging: Boolean) : TicketStatusUIItemInfo(
        statusText(if (useAlternateDependentMessaging) R.string.orders_screen_ticket_status_assigned_dependent else R.string.orders_screen_ticket_status_assigned_self_dependent),
        assignIcon, TicketStatusUIItemInfoAssignStatusColor, editAssign(isSender)
    )
    /**
     * Each subtype passes a string and a DigitalTicketsType. The one info action opens the
     * digital-ticket sheet for that type, and no status icon or background is set.
     */
    sealed class Digital(text: Int, type: ClientConfig.DigitalTicketsType) : TicketStatusUIItemInfo(statusText(text), actionIcon = actions(icon({ Icons.getInfo() }, Intent.OpenDigitalTicketSheet(type)))) {
        data object BoxOffice : Digital(R.string.orders_screen_ticket_status_box_office, ClientConfig.DigitalTicketsType.BOX_OFFICE)
        data object PrintAtHome : Digital(R.string.orders_screen_ticket_status_print_at_home, ClientConfig.DigitalTicketsType.PRINT_AT_HOME)
        data object SentByMail : Digital(R.string.orders_screen_ticket_status_sent_by_mail, ClientConfig.DigitalTicketsType.SENT_BY_MAIL)
        data object CreditCard : Digital(R.string.orders_screen_ticket_status_credit_card, ClientConfig.DigitalTicketsType.CREDIT_CARD)
    }
    /**
     * The plan URL is built into the info action's Intent, so Installment values with different
     * URLs carry different actions.
     */
    data class Installment(val installmentPlanManagementUrl: String) : TicketStatusUIItemInfo(
        statusText(R.string.orders_screen_ticket_status_installment),
        actionIcon = actions(icon({ Icons.getInfo() }, Intent.OpenInstallmentsPaymentSheet(installmentPlanManagementUrl)))
    )
    /**
     * listingActions always returns two entries, edit then cancel, with null in place of a hidden
     * one. For example, shouldShowEdit false and shouldShowCancel true gives [null, a delete icon
     * sending OnCancelListingClick(ticketId)].
     */
    data class Listed(val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusUIItemInfo(
        statusText(R.string.orders_screen_ticket_status_listed), resaleIcon, secondary, listingActions(ticketId, shouldShowEdit, shouldShowCancel)
    )
    /**
     * Same actions as Listed. price is a String, used as is as the text's only format argument.
     */
    data class ListedAt(val price: String, val ticketId: String, val shouldShowEdit: Boolean, val shouldShowCancel: Boolean) : TicketStatusUIItemInfo(
        statusText(R.string.orders_screen_ticket_status_listed_at, price), resaleIcon, secondary, listingActions(ticketId, shouldShowEdit, shouldShowCancel)
    )
    /**
     * The external icon carries no Intent, so url is kept only as this case's property.
     */
    data class Streaming(val url: String) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_streaming), actionIcon = external)
    /**
     * Sold and SoldFor share the resale icon and the secondary colour and offer no action.
     */
    data object Sold : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_sold), resaleIcon, secondary)
    data class SoldFor(val price: String) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_sold_for, price), resaleIcon, secondary)
    /**
     * Only forwards all four display values to the base class; its cases make up the third-party
     * group.
     */
    sealed class ThirdPartyInfo(
        text: LocalizedText,
        statusIcon: IconData? = null,
        backgroundColor: (@Composable () -> Color)? = null,
        actionIcon: List<IconData?>? = null,
    ) : TicketStatusUIItemInfo(text, statusIcon, backgroundColor, actionIcon) {
        // The info action carries both the tracking URL and the tracking number to the UPS
        // tracking sheet.
        data class UPS(val url: String, val trackingNumber: String) : ThirdPartyInfo(
            statusText(R.string.orders_screen_ticket_status_ups), actionIcon = actions(icon({ Icons.getInfo() }, Intent.OpenTrackingUPSSheet(url, trackingNumber)))
        )
        // Text only: no icon, background or action.
        data object UPSInProgress : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_ups_in_progress))
        // Error icon on UpsDelayedWarningColor, with an info action that carries url to the
        // delayed sheet.
        data class UPSDelayed(val url: String) : ThirdPartyInfo(
            statusText(R.string.orders_screen_ticket_status_ups_delayed), errorIcon, UpsDelayedWarningColor,
            actions(icon({ Icons.getInfo() }, Intent.OpenUPSDelayedSheet(url)))
        )
        // Unlike UPSDelayed, no action is offered.
        data object UPSFailed : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_ups_failed), errorIcon, UpsFailedWarningColor)
        data object Refunded : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_refunded), icon({ Icons.getMoney() }), secondary)
        // Every FlashSeats case gets the warning background, which is UPSFailed's colour. It also
        // gets an info action that opens the Flash Seats sheet with its type and both URLs.
        // statusIcon defaults to none.
        sealed class FlashSeats(
            text: Int,
            type: ClientConfig.FlashSeatsType,
            appUrl: String?,
            visitCenterUrl: String?,
            statusIcon: IconData? = null,
        ) : ThirdPartyInfo(statusText(text), statusIcon, warning, actions(icon({ Icons.getInfo() }, Intent.OpenFlashSeatsSheet(type, appUrl, visitCenterUrl)))) {
            data class Completed(val appUrl: String, val visitCenterUrl: String) : FlashSeats(
                R.string.orders_screen_ticket_status_flash_seats_completed, ClientConfig.FlashSeatsType.COMPLETED, appUrl, visitCenterUrl
            )
            data class InProgress(val appUrl: String, val visitCenterUrl: String) : FlashSeats(
                R.string.orders_screen_ticket_status_flash_seats_in_progress, ClientConfig.FlashSeatsType.IN_PROGRESS, appUrl, visitCenterUrl
            )
            // Passes url as the app URL and null as the visit-center URL. It is the only
            // FlashSeats case with a status icon, the error icon.
            data class Notification(val url: String) : FlashSeats(
                R.string.orders_screen_ticket_status_flash_seats_notification, ClientConfig.FlashSeatsType.NOTIFICATION, url, null, errorIcon
            )
        }
        // Subtypes choose their own action list; none of them sets a status icon or background.
        sealed class MobileTransfer(text: Int, actionIcon: List<IconData?>?) : ThirdPartyInfo(statusText(text), actionIcon = actionIcon) {
            /**
             * Gets the external icon, which has no Intent, so url is not in its action, unlike the
             * two info-sheet cases below.
             */
            data class Completed(val url: String) : MobileTransfer(R.string.orders_screen_ticket_status_mobile_transfer_completed, external)
            data class InProgress(val url: String) : MobileTransfer(
                R.string.orders_screen_ticket_status_mobile_transfer_in_progress,
                actions(icon({ Icons.getInfo() }, Intent.OpenMobileTransferSheet(ClientConfig.MobileTransferType.IN_PROGRESS, url)))
            )
            data class Notification(val url: String) : MobileTransfer(
                R.string.orders_screen_ticket_status_mobile_transfer_notification,
                actions(icon({ Icons.getInfo() }, Intent.OpenMobileTransferSheet(ClientConfig.MobileTransferType.NOTIFICATION, url)))
            )
        }
        data class ParkWiz(val url: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_park_wiz), actionIcon = external)
        // Superbowl and InProgressSuperbowl share the collection icon and the secondary colour;
        // only the text differs.
        data object Superbowl : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_collection), icon({ Icons.getCollection() }), secondary)
        data object InProgressSuperbowl : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_collection_in_progress), icon({ Icons.getCollection() }), secondary)
        // Error icon, warning background and the external action.
        data class NotificationTicket(val url: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_notification), errorIcon, warning, external)
        data class Completed(val url: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_third_party_completed), actionIcon = external)
        data class Confirmed(val url: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_third_party_confirmed), actionIcon = external)
        // The string takes two format arguments, quantity then date, in that order.
        data class ReadyBy(val quantity: Int, val date: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_ready_by, quantity, date), actionIcon = external)
        // Uses ThirdPartySecondaryColor directly, the same value as secondary, so it differs from
        // ThirdPartyInfo.Delayed below only in text.
        data object ThirdParty : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_third_party), delayedDeliveryIcon, ThirdPartySecondaryColor)
        data object Delayed : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_third_party_delayed), delayedDeliveryIcon, secondary)
        data class PrimaryUrl(val url: String) : ThirdPartyInfo(statusText(R.string.orders_screen_ticket_status_primary_url), actionIcon = external)
    }
    /**
     * All transfer cases share the transfer icon; only the pending ones carry a cancel action.
     */
    data object TransferAccepted : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_transfer_accepted), transferIcon, secondary)
    data class TransferAcceptedTo(val name: String) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_transfer_accepted_to, name), transferIcon, secondary)
    data class TransferPending(val ticketId: String) : TicketStatusUIItemInfo(
        statusText(R.string.orders_screen_ticket_status_transfer_pending), transferIcon, secondary, cancelTransfer(ticketId)
    )
    /**
     * Unlike TransferPending, it uses TicketStatusUIItemInfoTransferPendingToColor instead of
     * secondary.
     */
    data class TransferPendingTo(val name: String, val ticketId: String) : TicketStatusUIItemInfo(
        statusText(R.string.orders_screen_ticket_status_transfer_pending_to, name), transferIcon, TicketStatusUIItemInfoTransferPendingToColor, cancelTransfer(ticketId)
    )
    /**
     * A different class from ThirdPartyInfo.Delayed: this one puts a date into its text and has no
     * icon or background.
     */
    data class Delayed(val date: String) : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_delayed, date))
    /**
     * Error icon on TicketStatusUIItemInfoVoidedErrorColor, with no action.
     */
    data object Voided : TicketStatusUIItemInfo(statusText(R.string.orders_screen_ticket_status_voided), errorIcon, TicketStatusUIItemInfoVoidedErrorColor)
}

// The row's icons and colours per status (the plugin makes one class per lambda below).
private fun statusText(resId: Int, vararg args: Any) = LocalizedText(resId, args.toList())
/**
 * Every icon gets a null content description. intent stays null unless given, as it is for every
 * status icon built below.
 */
private fun icon(main: @Composable () -> Painter, intent: Intent? = null) = IconData(main = main, intent = intent, contentDescription = null)
/**
 * Keeps nulls and their order, so a null can mark a hidden slot.
 */
private fun actions(vararg icons: IconData?): List<IconData?> = icons.toList()
/**
 * These status icons are built once at file level and shared by every case that uses them.
 */
private val assignIcon = icon({ Icons.getAssign() })
private val resaleIcon = icon({ Icons.getResale() })
private val errorIcon = icon({ Icons.getError() })
private val transferIcon = icon({ Icons.getTransfer() })
private val delayedDeliveryIcon = icon({ Icons.getDelayedDelivery() })
/**
 * A one-element action list whose icon has no Intent.
 */
private val external = actions(icon({ Icons.getExternal() }))
private val secondary: @Composable () -> Color = ThirdPartySecondaryColor
/**
 * warning is UpsFailedWarningColor, so FlashSeats and NotificationTicket share UPSFailed's
 * background.
 */
private val warning: @Composable () -> Color = UpsFailedWarningColor
/**
 * Gives null, meaning no action list at all, when the user is not the sender, not an empty list.
 */
private fun editAssign(isSender: Boolean) = if (isSender) actions(icon({ Icons.getEdit() }, Intent.EditAssign)) else null
/**
 * A single delete icon whose Intent cancels the transfer of ticketId.
 */
private fun cancelTransfer(ticketId: String) = actions(icon({ Icons.getDelete() }, Intent.CancelTransfer(ticketId)))
/**
 * Edit always comes first and cancel second, whichever flags are set.
 */
private fun listingActions(ticketId: String, edit: Boolean, cancel: Boolean) = actions(
    if (edit) icon({ Icons.getEdit() }, Intent.OnEditListingClick(ticketId)) else null,
    if (cancel) icon({ Icons.getDelete() }, Intent.OnCancelListingClick(ticketId)) else null,
)
