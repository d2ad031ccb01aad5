/*
 * Fetches configuration with Retrofit from a path the caller supplies, sending headers from
 * HeadersBuilder together with the API key, and returns null rather than throwing on any failure
 * other than cancellation.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Retrofit

internal class ApigeeConfigurationRepository(
    private val retrofit: Retrofit,
    private val headersBuilder: HeadersBuilder
) : ConfigurationRepository {

    override suspend fun fetchConfiguration(
        apigeePath: String,
        apiKey: String
    ): ApigeeService.ApigeeResponse? {
        // Any exception other than cancellation, from network or parsing, becomes null, so callers cannot tell failures
        // apart.
        return try {
            // HeadersBuilder gets two empty positional arguments plus a source label naming this
            // class.
            val headers = headersBuilder.build(
                "",
                "",
                source = "ApigeeConfigurationRepository"
            )
            // A new service proxy is created from retrofit on each call, and apigeePath is passed
            // as the request URL.
            retrofit.create(ApigeeService::class.java).getApigeeKeys(
                headers = headers,
                url = apigeePath,
                apiKey = apiKey
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; the general
            // Exception catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
