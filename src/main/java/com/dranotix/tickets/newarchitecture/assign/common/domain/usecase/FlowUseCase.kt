package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * A use case whose work [execute] runs on [dispatcher]: invoking it gives Loading first, then what
 * [execute] emits; an exception thrown there ends the flow with Result.Error.
 */
abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    protected abstract fun execute(params: P): Flow<Result<R>>

    operator fun invoke(params: P): Flow<Result<R>> = execute(params)
        .onStart { emit(Result.Loading) }
        .catch { emit(Result.Error(it)) }
        .flowOn(dispatcher)
}
