/*
 * Base for use cases that run their execute step on a given dispatcher and return thrown
 * exceptions as Resource.Error instead of letting them escape.
 */
package com.dranotix.purchase.internal.usecase

import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal abstract class SuspendUseCase<in Request, Result>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        parameter: Request
    ): Resource<Result> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameter)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    abstract suspend fun execute(parameter: Request): Resource<Result>
}
