package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the assign use cases run their work on and hand results back on. */
interface PostExecutionThread {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
