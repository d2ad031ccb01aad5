/*
 * Fetches the client configuration remotely, caches it locally and returns its domain form as a
 * BaseResult. Exceptions are returned as error results, not rethrown.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

internal class ClientSupportRepositoryImpl(
    private val clientSupportService: ClientSupportRemoteDataSource,
    private val clientSupportLocalDataSource: ClientSupportLocalDataSource
) : ClientSupportRepository {

    override suspend fun fetchClientConfig(): BaseResult<ClientConfig, Exception> {
        return try {
            val config = clientSupportService.fetchClientConfig()
            // The cache write comes before the success result is built, so if updateConfig throws,
            // the caller gets a GenericError even though the fetch succeeded.
            clientSupportLocalDataSource.updateConfig(config.toLocal())
            BaseResult.Success(config.toDomain())
        } catch (e: NetworkException) {
            BaseResult.NetworkError(e.status, e.message)
        } catch (e: Exception) {
            BaseResult.GenericError(e.message, e)
        }
    }
}
