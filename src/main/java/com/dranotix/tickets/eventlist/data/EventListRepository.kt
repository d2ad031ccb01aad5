/*
 * Turns the remote event-list fetch into a BaseResult. It checks connectivity first, runs the data
 * source call on the IO dispatcher, and maps thrown exceptions to NetworkError or GenericError
 * while letting cancellation propagate.
 */
package com.dranotix.tickets.eventlist.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventListRepository(
    private val remoteDataSource: EventListRemoteDataSource,
    private val networkConnectivityManager: NetworkConnectivityManager,
) {
    suspend fun getEventList(): BaseResult<TmxEventListResponseBody, Exception> {
        val isNetworkAvailable = networkConnectivityManager.isNetworkAvailable()
        // When offline, returns NetworkError at once, without calling the data source.
        if (!isNetworkAvailable) {
            return BaseResult.NetworkError(message = "No network connection")
        }
        return try {
            // The data source call is moved onto the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                remoteDataSource.getEventList()
            }
            BaseResult.Success(response)
        } catch (e: NetworkException) {
            // Must stay ahead of the Exception branch, which would otherwise report network
            // failures as GenericError.
            // The answer's body is the message: a suspended account's (403) support contacts.
            BaseResult.NetworkError(e.status, (e.cause as? ResponseException)?.response?.bodyAsText() ?: e.message)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed. This branch must come before
            // the Exception catch, which would otherwise capture it as GenericError.
            throw e
        } catch (e: Exception) {
            BaseResult.GenericError(e.message, e)
        }
    }
}
