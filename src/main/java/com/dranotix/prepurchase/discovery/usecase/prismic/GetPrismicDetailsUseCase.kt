/*
 * Fetches the Prismic image record for the params' legacyID and wraps the outcome in a Resource. A
 * successful response body is passed through PrismicMapper, so Success can still carry null when
 * the image has expired. Any unsuccessful response becomes Error. The dispatcher goes to the
 * SuspendUseCase base class.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prismic.PrismicService
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import kotlinx.coroutines.CoroutineDispatcher

internal class GetPrismicDetailsUseCase(
    private val prismicMapper: PrismicMapper,
    private val prismicRepository: PrismicService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetPrismicParams, PrismicImage?>(coroutineDispatcher) {

    override suspend fun execute(parameter: GetPrismicParams): Resource<PrismicImage?> {
        val response = prismicRepository.getPrismicImage(parameter.legacyID)

        if (response.isSuccessful) {
            val prismicImage = prismicMapper.mapFromPrismicResponse(response.body())
            return Resource.Success(data = prismicImage)
        }
        // The Throwable message comes from errorBody().toString(), and no data is attached.
        return Resource.Error(Throwable(response.errorBody().toString()), null)
    }
}
