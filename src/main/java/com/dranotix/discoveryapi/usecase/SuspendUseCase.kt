/*
 * Base for use cases: subclasses implement execute, and callers invoke the instance like a
 * function, always getting a Resource back rather than a thrown exception.
 */
package com.dranotix.discoveryapi.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in Request : Any, Result>(private val coroutineDispatcher: CoroutineDispatcher) {
    // Runs execute on the dispatcher; any exception becomes a Resource.Error.
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(parameter: Request): Resource<Result> = try {
        withContext(coroutineDispatcher) { execute(parameter) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource.Error(e)
    }

    abstract suspend fun execute(parameter: Request): Resource<Result>
}
