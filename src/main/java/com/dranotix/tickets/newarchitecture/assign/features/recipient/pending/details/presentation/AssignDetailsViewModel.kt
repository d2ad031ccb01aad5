/*
 * Drives an assignment-details screen by turning each event passed to onEvent into a coroutine in
 * viewModelScope that collects a use-case flow and maps its Loading, Success and Error results
 * onto AssignDetailsState emissions. Loading details replaces the whole state, while accept
 * results and closing an accept error copy the current state and swap only its accept part, so
 * loaded details survive them. When configManager.isEventsRedesignEnabled is true, loaded details
 * go to a LiveData instead, and the accept success count reads that LiveData first. Nothing
 * cancels earlier jobs, so repeated events run concurrently.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetailsSource
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AssignDetailsViewModel internal constructor(
    private val getAssignDetails: GetAssignDetails,
    private val acceptAssign: AcceptAssign,
    private val configManager: ConfigManager
) : ViewModel() {

    /**
     * Backing state the screen observes; it starts from a default AssignDetailsState, and Finish
     * returns it to one.
     */
    private val _viewState = MutableStateFlow(AssignDetailsState())
    val viewState: StateFlow<AssignDetailsState> = _viewState
    /**
     * Set only on a successful details load with the redesign enabled; Finish does not clear it.
     */
    private val _getAssignEventsDetails = MutableLiveData<AssignDetailsSource>()
    val getAssignEventsDetails: LiveData<AssignDetailsSource> = _getAssignEventsDetails

    /**
     * Returns the launched Job; callers can ignore it, since the work is tied to the ViewModel's
     * lifetime.
     */
    fun onEvent(event: AssignDetailsEvents) = viewModelScope.launch {
        when (event) {
            is AssignDetailsEvents.LoadDetails -> {
                getAssignDetails(
                    GetAssignDetails.Params(
                        event.isArchtics,
                        event.eventId,
                        event.assignId
                    )
                ).collect { result ->
                    when (result) {
                        Result.Loading -> {
                            // Builds a fresh state rather than copying, so any accept progress,
                            // result or error is dropped whenever details reload.
                            _viewState.emit(
                                AssignDetailsState(
                                    details = AssignDetailsState.Details(
                                        isLoading = true
                                    )
                                )
                            )
                        }
                        is Result.Success -> {
                            val source = AssignDetailsSource(result.data, event.isArchtics)
                            // With the events redesign the details are delivered through LiveData instead of the view state
                            if (configManager.isEventsRedesignEnabled) {
                                // Assigning value directly is valid here because viewModelScope
                                // runs on the main dispatcher, which LiveData's setter requires.
                                _getAssignEventsDetails.value = source
                            } else {
                                _viewState.emit(
                                    AssignDetailsState(
                                        details = AssignDetailsState.Details(
                                            data = result.data
                                        )
                                    )
                                )
                            }
                        }
                        is Result.Error -> {
                            // The whole state is replaced, so previously loaded details and accept
                            // state are cleared along with showing the message.
                            _viewState.emit(
                                AssignDetailsState(
                                    details = AssignDetailsState.Details(
                                        error = result.error.message
                                    )
                                )
                            )
                            // The error stays visible for ERROR_DELAY_MILLIS (2000 ms) before
                            // being cleared; this suspends the collector, so later results wait
                            // behind it.
                            delay(ERROR_DELAY_MILLIS)
                            // Clears the error with another fresh state, leaving details with no
                            // data and not loading.
                            _viewState.emit(
                                AssignDetailsState(
                                    details = AssignDetailsState.Details(
                                        error = null
                                    )
                                )
                            )
                        }
                    }
                }
            }
            is AssignDetailsEvents.AcceptAssign -> {
                acceptAssign(
                    AcceptAssign.Params(
                        event.isArchtics,
                        event.eventId,
                        event.assignId
                    )
                ).collect {
                    when (it) {
                        Result.Loading -> {
                            // Copying keeps the loaded details so they remain on screen while
                            // accepting.
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = AssignDetailsState.Accept(
                                        isLoading = true
                                    )
                                )
                            )
                        }
                        is Result.Success -> {
                            // The count comes from the LiveData value when the events redesign is
                            // enabled, otherwise from the details in the view state; before details
                            // arrive it is 0.
                            val tickets = _getAssignEventsDetails.value?.assignDetails?.tickets?.size
                                ?: viewState.value.details?.data?.tickets?.size ?: 0
                            // For example, details with 3 tickets give Accepted(3); with no
                            // details loaded by either path, Accepted(0).
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = AssignDetailsState.Accept(
                                        isAccepted = AssignDetailsState.Accept.Accepted(
                                           tickets
                                        )
                                    )
                                )
                            )
                        }
                        is Result.Error -> {
                            // A null message becomes an empty string here, unlike the details
                            // error path, which passes null through.
                            _viewState.emit(
                                viewState.value.copy(
                                    accept = AssignDetailsState.Accept(
                                        error = it.error.message ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // Resets only the StateFlow to its defaults; the LiveData keeps its last source.
            AssignDetailsEvents.Finish -> {
                _viewState.emit(AssignDetailsState())
            }
            AssignDetailsEvents.OnCloseErrorMessage -> {
                // A new Accept with only error = null also resets its other fields to their
                // defaults, dropping any loading or accepted flag.
                _viewState.emit(
                    viewState.value.copy(
                        accept = AssignDetailsState.Accept(
                            error = null
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Milliseconds a details-load error stays in the state before it is cleared.
         */
        private const val ERROR_DELAY_MILLIS = 2000L
    }
}
