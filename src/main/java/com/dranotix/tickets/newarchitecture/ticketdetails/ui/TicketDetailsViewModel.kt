/*
 * Drives a ticket details screen as an intent and state machine. Each intent goes through reduce,
 * which returns the next immutable State, and through process, which may do suspending work and
 * return a follow-up intent. SetEventInfo has to come before LoadTicketDetails, because the load
 * runs only when State already holds event info. Connectivity changes arrive as DeviceConnected
 * intents from a flow that is collected for the view model's lifetime. Wayfinding selection and
 * barcode visibility work on the ticket list that is already loaded.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TicketDetailsViewModel(
    private val loadEventTicketsUseCase: LoadTicketDetailsUseCase,
    private val mapper: TicketUIMapper,
    private val networkConnectivityManager: ReactiveNetworkConnectivityManager
) : BaseViewModel<TicketDetailsViewModel.Intent, TicketDetailsViewModel.State>(initialState = State()) {

    init {
        // The flow is collected in viewModelScope, so collection ends when the view model is
        // cleared. Each emission is routed through invoke in the same way as an intent sent by the
        // UI.
        networkConnectivityManager.networkState.onEach { isDeviceConnected ->
            invoke(Intent.DeviceConnected(isDeviceConnected))
        }.launchIn(viewModelScope)
    }

    sealed class Intent : BaseIntent {

        data class SetEventInfo(
            val eventInfo: TmxEventListModel.EventInfo?,
            val ticketPosition: Int,
            val shouldShowAlternateDependentMessage: Boolean
        ) : Intent()

        data class LoadTicketDetails(
            val isNfcSupported: Boolean,
            val filterForSuperbowlOnly: Boolean,
            val storedTicketsFileName: String
        ) : Intent()

        data class TicketDetailsLoaded(val ticketDetails: BaseResult<TicketDetails, Exception>) : Intent()

        data class OnWayfindingClick(val ticketId: String) : Intent()

        data object DismissWayfindingScreen : Intent()

        data object ShowBarcode : Intent()

        data class DeviceConnected(val isDeviceConnected: Boolean) : Intent()
    }

    /**
     * Every reduce branch builds a new State with copy. isDeviceConnected starts as true until the
     * connectivity flow emits. selectedTicketForWayfinding is set by OnWayfindingClick for a known
     * ticket id and cleared by DismissWayfindingScreen.
     */
    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketDetails: ContentState<TicketUI>? = null,
        val ticketCount: Int = 0,
        val voucherCount: Int = 0,
        val ticketPosition: Int = 0,
        val selectedTicketForWayfinding: TicketUIItem? = null,
        val shouldShowAlternateDependentMessage: Boolean = false,
        val isDeviceConnected: Boolean = true
    ) : BaseState

    /**
     * LoadTicketDetails is the only intent that does work here: it calls the use case with the
     * stored event info and wraps the result in TicketDetailsLoaded. The storage file name is
     * passed before the filter flag, which is not the order the intent declares them. Every other
     * intent, and LoadTicketDetails while eventInfo is null, returns null.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadTicketDetails -> state.eventInfo?.let { eventInfo ->
                Intent.TicketDetailsLoaded(
                    loadEventTicketsUseCase(
                        eventInfo,
                        intent.isNfcSupported,
                        intent.storedTicketsFileName,
                        intent.filterForSuperbowlOnly
                    )
                )
            }

            else -> null
        }
    }

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.LoadTicketDetails -> {
                // reduce sets Loading for each LoadTicketDetails, whether or not process goes on
                // to load anything.
                state.copy(ticketDetails = ContentState.Loading)
            }

            is Intent.TicketDetailsLoaded -> when (val ticketDetails = intent.ticketDetails) {
                is BaseResult.Success -> {
                    // The branding flag is read from TicketsSDKSingleton when the result is
                    // reduced, not when the load starts. The alternate dependent message flag is
                    // whatever SetEventInfo last stored.
                    val ticketDetailsUI = mapper(
                        ticketDetails.value,
                        TicketsSDKSingleton.useTMBrandedTicket(),
                        state.shouldShowAlternateDependentMessage
                    )

                    state.copy(
                        ticketDetails = ContentState.Data(ticketDetailsUI)
                    )
                }

                is BaseResult.GenericError,
                is BaseResult.NetworkError,
                is BaseResult.SpecificError -> {
                    // All three error kinds collapse into the same empty ContentState.Error, so
                    // the UI cannot tell them apart.
                    state.copy(
                        ticketDetails = ContentState.Error()
                    )
                }
            }

            is Intent.SetEventInfo -> {
                state.copy(
                    eventInfo = intent.eventInfo,
                    ticketPosition = intent.ticketPosition,
                    shouldShowAlternateDependentMessage = intent.shouldShowAlternateDependentMessage
                )
            }

            is Intent.OnWayfindingClick -> {
                // The id is looked up only among the tickets that getOrNull returns from
                // ticketDetails. If nothing has loaded yet or no ticket matches, ticketItem is
                // null.
                val ticketItem = state.ticketDetails?.getOrNull()?.ticketUIItems?.find { it.id == intent.ticketId }

                if (ticketItem != null) {
                    state.copy(
                        selectedTicketForWayfinding = ticketItem
                    )
                } else {
                    // When no ticket matches, the current state is returned unchanged, so any
                    // earlier wayfinding selection stays in place.
                    state
                }
            }

            Intent.DismissWayfindingScreen -> {
                state.copy(
                    selectedTicketForWayfinding = null
                )
            }

            is Intent.ShowBarcode -> {
                showBarcodeOnAllTickets(state)
            }

            is Intent.DeviceConnected -> {
                state.copy(isDeviceConnected = intent.isDeviceConnected)
            }
        }
    }

    /**
     * Updates all tickets to show the barcode.
     */
    private fun showBarcodeOnAllTickets(state: State): State {
        // If ticketDetails is null or getOrNull gives no TicketUI, the state is returned as is and
        // no barcodes change.
        val ticketUI = state.ticketDetails?.getOrNull() ?: return state

        // Every item is set to VisibleOrMessage and keeps its other fields. For example, three
        // tickets give three copies that differ only in barcode visibility, wrapped again in a new
        // Data.
        val updatedTicketItems = ticketUI.ticketUIItems.map { ticketItem ->
            ticketItem.copy(barCodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage)
        }

        return state.copy(
            ticketDetails = ContentState.Data(ticketUI.copy(ticketUIItems = updatedTicketItems))
        )
    }
}
