/*
 * Wraps the remote cancel call so every Exception becomes a BaseResult, while coroutine
 * cancellation still propagates to the caller.
 */
package com.dranotix.tickets.newarchitecture.transfer.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception from the data source, other than coroutine cancellation, becomes a BaseResult, so
 * callers get a value instead of a throw.
 */
internal class CancelTransferRepositoryImpl(
    private val remoteDataSource: CancelTransferRemoteDataSource,
) : CancelTransferRepository {

    override suspend fun cancelTransfer(url: String, source: EventSource): BaseResult<Unit, Exception> {
        return try {
            remoteDataSource.cancelTransfer(url, source)
            // Reached only when the data source returns without throwing, and carries no payload.
            BaseResult.Success(Unit)
        } catch (networkException: NetworkException) {
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (cancellationException: CancellationException) {
            // This catch must stay above catch (Exception). Otherwise a cancelled coroutine would
            // be reported as a GenericError and carry on instead of stopping.
            throw cancellationException
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
    }
}
