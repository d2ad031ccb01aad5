package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody

/**
 * Typed on its own nested Intent and State, so intents from other screens cannot be passed to this
 * view model.
 */
class OrdersViewModel :
    BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // Intents handled by the orders screen, with the enums some of them carry.
    sealed class Intent : BaseIntent {

        data object OnViewTicketsClick : Intent()

        data class OpenWebpage(val url: String) : Intent()

        data object OpenFAQ : Intent()

        /**
         * The two URLs are fixed when the intent is built. Each sheet has its own Type enum, so
         * IN_PROGRESS here and IN_PROGRESS in OpenMobileTransferSheet are unrelated constants.
         */
        data class OpenFlashSeatsSheet(val type: Type, val appUrl: String, val visitCenterUrl: String) : Intent() {
            enum class Type {
                COMPLETED,
                IN_PROGRESS,
                NOTIFICATION
            }
        }

        data class OpenUPSDelayedSheet(val url: String) : Intent()

        data class OpenTrackingUPSSheet(val url: String, val trackingNumber: String) : Intent()

        data class OpenExternalView(val url: String) : Intent()

        data class OpenDigitalTicketSheet(val type: Type) : Intent() {
            enum class Type {
                CREDIT_CARD,
                BOX_OFFICE,
                PRINT_AT_HOME,
                SENT_BY_MAIL
            }
        }

        data class OpenMobileTransferSheet(val type: Type, val url: String) : Intent() {
            enum class Type {
                IN_PROGRESS,
                NOTIFICATION
            }
        }

        data class OpenOrderDetailsSheet(val id: String) : Intent()

        /**
         * Equality covers both the ticket list and the response, so it depends on their element
         * types' equals.
         */
        data class OnTransferCompleted(
            val transferredTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val transferData: TmxInitiateTransferResponseBody
        ) : Intent()

        data class OpenInstallmentsPaymentSheet(
            val installmentPlanManagementUrl: String
        ) : Intent()

        /**
         * A payload-free data object is a single instance, so every ResetNavigation is equal to
         * every other.
         */
        data object ResetNavigation : Intent()

        data class OnStartAssignFlowRequested(
            val assignEventData: EventUI
        ) : Intent()
    }
}
