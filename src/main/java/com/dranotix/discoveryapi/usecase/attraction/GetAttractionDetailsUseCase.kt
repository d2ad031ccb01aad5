/*
 * Fetches attraction details and maps them to a list of DiscoveryAttraction by one of three
 * service calls. execute picks the route: a criteria search when criteria is set, otherwise a
 * lookup by numeric legacy id or by Discovery id. Each route checks isSuccessful, casts the body
 * to its expected response type, maps it through attractionMapper and wraps it in
 * Resource.Success. A failed response becomes Resource.Error with the error body text. Exceptions
 * from the service, the casts or the mapper are caught by SuspendUseCase.invoke.
 */
package com.dranotix.discoveryapi.usecase.attraction

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mfx.discoveryHost
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.isNumeric
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionDetailsUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionDetailsQueryMapper: AttractionDetailsQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<GetDiscoveryDetailsParams, List<DiscoveryAttraction>?>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        // Criteria takes priority: when it is set, the id is never inspected.
        return if (parameter.criteria != null) {
            getAttractionDetails(parameter)
        } else {
            if (parameter.id.isNumeric) { // get detail with legacy Id
                getAttractionWithLegacyId(parameter)
            } else { // get detail with Discovery Id
                getAttractionWithDiscoveryId(parameter)
            }
        }
    }

    private suspend fun getAttractionDetails(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        // The emptyMap fallback only satisfies the type, since execute calls this method only when
        // criteria is non-null.
        val queryMap = parameter.criteria?.let {
            attractionDetailsQueryMapper.fromAttractionSearchModel(it)
        } ?: emptyMap()

        val response = attractionRepository.getLegacyAttractionDetails(
            queryMap, parameter.discoveryParams.discoveryMarket.toDomainQueryString()
        )
        return if (response.isSuccessful) {
            // A successful response with no body or no embedded attractions gives Success(null),
            // not an error; a body of another type makes the cast throw, and invoke turns that
            // into an Error.
            val mappedResult = (response.body() as DiscoveryAttractionsContainerResponse?)?.attractionsEmbedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(parameter.discoveryParams.discoveryMarket, it, null)
            }
            Resource.Success(mappedResult)
        } else {
            // errorBody() is put into a string template, so a null value gives the message "null".
            Resource.Error(Throwable("${response.errorBody()}"))
        }

    }

    private suspend fun getAttractionWithLegacyId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        // The locale and web domain both come from the market; the id is passed separately,
        // together with the market's discoveryHost.
        val criteria = DiscoveryAttractionDetailsCriteria(
            locale = LocaleUtils.getLocale(parameter.discoveryParams.discoveryMarket),
            webDomain = parameter.discoveryParams.discoveryMarket
        )
        val response = attractionRepository.getLegacyAttractionDetails(
            parameter.discoveryParams.discoveryMarket.discoveryHost,
            parameter.id,
            attractionDetailsQueryMapper.fromAttractionDetailsModel(criteria)
        )
        return if (response.isSuccessful) {
            // The single details response is wrapped in a one-element list so the same list mapper
            // serves every route; a null body gives Success(null).
            val mappedResult = (response.body() as DiscoveryAttractionDetailsResponse?)?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(parameter.discoveryParams.discoveryMarket, listOf(it), null)
            }
            Resource.Success(mappedResult)
        } else {
            Resource.Error(Throwable("${response.errorBody()}"))
        }
    }

    private suspend fun getAttractionWithDiscoveryId(parameter: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        // Here the query map is built from the whole parameter object rather than from a criteria
        // model.
        val response = attractionRepository.getDiscoveryAttractionDetails(
            id = parameter.id,
            queryParams = attractionDetailsQueryMapper.toAttractionDetailQueryMap(parameter)
        )

        return if (response.isSuccessful) {
            val mappedResult = (response.body() as DiscoveryAttractionDetailsResponse?)?.let {
                // Only this route passes parameter.prismicImage to the mapper; the other two
                // routes pass null.
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(parameter.discoveryParams.discoveryMarket, listOf(it), parameter.prismicImage)
            }
            Resource.Success(mappedResult)
        } else {
            Resource.Error(Throwable("${response.errorBody()}"))
        }
    }
}
