/*
 * Accepts a pending assign by handing the isArchtics flag, event id and assign id to the
 * repository, then reports success as a single-item Flow. postExecutionThread.io is passed to
 * FlowUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AcceptAssign(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<AcceptAssign.Params, Unit>(postExecutionThread.io) {

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        repository.acceptAssign(params.isArchtics, params.eventId, params.assignId)
        // Success is emitted only after acceptAssign returns; if it throws, no value is emitted
        // and the exception leaves this flow.
        emit(Result.Success(Unit))
    }

    data class Params(
        val isArchtics: Boolean,
        val eventId: String,
        val assignId: String,
    )
}
