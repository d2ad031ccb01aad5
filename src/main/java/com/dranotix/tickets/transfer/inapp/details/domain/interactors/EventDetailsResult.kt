/*
 * Lists the states a details request emits: in progress, loaded details, or an error message.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

sealed class EventDetailsResult {
    data class Success(val data: EventDetails) : EventDetailsResult()
    data class Error(val errorMsg: String) : EventDetailsResult()
    object Loading : EventDetailsResult()
}
