/*
 * Holds the pending-assigns list for the screen and fills it by collecting GetPendingAssigns
 * results when the UI sends a GetPendingAssigns event; only Success results change the state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.AssignResult
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PendingAssignsViewModel(
    private val getPendingAssigns: GetPendingAssigns
) : ViewModel() {

    /**
     * Starts from the default PendingAssignsState and is exposed read-only through viewState.
     */
    private val _viewState = MutableStateFlow(PendingAssignsState())

    val viewState: StateFlow<PendingAssignsState>
        get() = _viewState

    fun onEvent(event: PendingAssignEvents) = viewModelScope.launch {
        when (event) {
            PendingAssignEvents.GetPendingAssigns -> {
                // collectLatest drops unfinished handling of an older result once a newer one
                // arrives, and the collection lives in viewModelScope until the ViewModel is
                // cleared.
                getPendingAssigns(false).collectLatest { result ->
                    when (result) {
                        is AssignResult.Error -> {
                            // Errors are only logged, so whatever assigns were already shown stay
                            // on screen.
                            Log.e("Pending assigns for banner", result.errorMsg)
                        }

                        AssignResult.Ignore, AssignResult.Loading -> Unit
                        is AssignResult.Success -> _viewState.emit(
                            viewState.value.copy(
                                assigns = result.data
                            )
                        )
                    }
                }
            }
        }
    }
}
