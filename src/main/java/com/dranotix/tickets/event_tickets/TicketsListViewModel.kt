/*
 * Holds the selected event as a StateFlow that starts null and is replaced on each selectEventInfo
 * call. The Factory returns one pre-built instance, so every owner that uses it shares the same
 * selection.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketsListViewModel : ViewModel() {
    private val _eventInfo = MutableStateFlow<TmxEventListModel.EventInfo?>(null)

    val eventInfo: StateFlow<TmxEventListModel.EventInfo?> = _eventInfo.asStateFlow()

    fun selectEventInfo(eventInfo: TmxEventListModel.EventInfo) {
        viewModelScope.launch {
            _eventInfo.emit(eventInfo)
        }
    }

    class Factory(private val viewModel: TicketsListViewModel): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This is an unchecked cast that returns the wrapped instance whatever class is
            // requested.
            return viewModel as T
        }
    }
}
