/*
 * Runs an attraction search: the criteria become query options, the options go to the attraction
 * service, and the response becomes a Resource that holds either the mapped attractions or an
 * error. The dispatcher is only passed on to the SuspendUseCase base class.
 */
package com.dranotix.discoveryapi.usecase.attractionsearch

import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionSearchUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionSearchQueryMapper: AttractionSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryAttractionSearchCriteria, List<DiscoveryAttraction>?>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryAttractionSearchCriteria): Resource<List<DiscoveryAttraction>?> {
        // The same criteria object is used twice: once here to build the query options, and again
        // later when its webDomain is passed to the attraction mapper.
        val options = attractionSearchQueryMapper.fromAttractionSearchModel(parameter)
        val eventSearchResults = attractionRepository.getAttractionSearchDetails(options)
        if (eventSearchResults.isSuccessful) {
            // If the body, its embedded block or the attraction list is null, the let block is
            // skipped and the result is a Success that carries null, not an empty list.
            return Resource.Success(
                eventSearchResults.body()?.attractionsEmbedded?.attractions?.let { attractionDetailsInfos ->
                    attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                        parameter.webDomain,
                        attractionDetailsInfos,
                        null
                    )
                }
            )
        }

        // Any unsuccessful response becomes an Error whose message is the string form of the error
        // body.
        return Resource.Error(Throwable("${eventSearchResults.errorBody()}"), null)
    }
}
