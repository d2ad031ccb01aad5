/*
 * Runs only the ID conversion step. It maps the given IDs to query parameters and sends them to
 * the conversion service, at the domain derived from the web domain. It then returns the converted
 * IDs.
 */
package com.dranotix.discoveryapi.mfx.usecase

import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mfx.getDiscoveryAPIDomain
import com.dranotix.discoveryapi.repository.DiscoveryIDConversionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetDiscoveryIDConversionUseCase(
    private val conversionService: DiscoveryIDConversionService,
    private val queryParamMapper: DiscoveryIDConversionQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<TMDiscoveryIDConversionParams, List<String>?>(coroutineDispatcher) {
    override suspend fun execute(parameter: TMDiscoveryIDConversionParams): Resource<List<String>?> {
        val response = conversionService.getDiscoveryIds(getDiscoveryAPIDomain(parameter.webDomain), queryParamMapper.fromIDList(parameter.idList))
        // On success the body is passed through unchanged, so the result can be null; on failure
        // the result is an error with no data.
        return if (response.isSuccessful) Resource.Success(response.body()) else Resource.Error(Throwable("${response.errorBody()}"), null)
    }
}
