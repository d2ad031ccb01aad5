package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem

// Part 4 of 9 of the OrdersViewModel class. This part holds the nested alert states and
// bottom sheet states that the view model works with. Members declared in other parts that
// this code uses:
//   abstract class Intent : BaseIntent
//   class OpenDigitalTicketSheet : Intent
//   class OpenFlashSeatsSheet : Intent
//   class OpenMobileTransferSheet : Intent
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * A `when` over this sealed interface can be exhaustive without an else branch, so adding a
     * case breaks such `when` expressions until they handle it.
     */
    sealed interface AlertState {
        data class CancelListing(val ticketInfo: TmxEventTicketsResponseBody.EventTicket) : AlertState

        data class CancelTransfer(val data: CancelTransferData) : AlertState
    }

    /**
     * The same applies to this sealed class.
     */
    sealed class BottomSheetState {
        data class DelayedUPS(
            val url: String
        ) : BottomSheetState()

        data class DigitalTickets(
            val type: Intent.OpenDigitalTicketSheet.Type
        ) : BottomSheetState()

        data class FlashSeats(
            val type: Intent.OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String
        ) : BottomSheetState()

        data class InstallmentPayment(
            val installmentPlanManagementUrl: String
        ) : BottomSheetState()

        /**
         * Data class equality compares these ticket lists element by element and in order, so two
         * states with the same tickets in a different order are not equal.
         */
        data class LegacyNativeTransferFlow(
            val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val isBulkTransferEnabled: Boolean
        ) : BottomSheetState()

        data class MobileTransfer(
            val type: Intent.OpenMobileTransferSheet.Type,
            val url: String
        ) : BottomSheetState()

        /**
         * Every field is nullable, so this state can be built with no order data at all.
         */
        data class OrderDetails(
            val orderNumber: String?,
            val purchaseDate: String?,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState()

        data class OrderSelector(
            val eventName: String,
            val eventDate: String?,
            val orders: List<OrderSelectorUIItem>,
            val action: OrderAction
        ) : BottomSheetState()
    }
}
