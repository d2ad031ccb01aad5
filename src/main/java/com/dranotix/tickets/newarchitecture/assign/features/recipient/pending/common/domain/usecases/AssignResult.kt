/*
 * States of a pending-assigns load; GetPendingAssigns emits Loading first, then Success or Error.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

sealed class AssignResult{
    object Loading : AssignResult()
    data class Success(val data: List<PendingAssign>): AssignResult()
    object Ignore: AssignResult()
    /**
     * Holds the exception's toString text, which includes its class name.
     */
    data class Error(val errorMsg: String): AssignResult()
}
