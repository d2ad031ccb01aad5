/*
 * Loads the details of one assign from the repository and reorders its tickets so that
 * non-dependant tickets come first. The result is emitted once as Success through a Flow, with
 * postExecutionThread.io passed to FlowUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetAssignDetails(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<GetAssignDetails.Params, AssignDetails>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<AssignDetails>> = flow {
        val assignDetails = repository.getAssignDetails(
            params.isArchtics,
            params.eventId,
            params.assignId
        )
        // Descending on a Boolean puts true, meaning not dependant, first, and the stable sort
        // keeps the original order within each group: [depA, B, depC] becomes [B, depA, depC].
        val sortedAssignDetails = assignDetails.copy(tickets = assignDetails.tickets.sortedByDescending { !it.isDependant })

        emit(Result.Success(sortedAssignDetails))
    }

    data class Params(
        val isArchtics: Boolean,
        val eventId: String,
        val assignId: String,
    )
}
