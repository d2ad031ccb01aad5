/*
 * Fetches classifications by turning search criteria into a service query, calling the
 * classification service, and mapping the embedded classification list into domain models wrapped
 * in a Resource. execute only delegates to a private helper, which checks whether the response
 * succeeded and returns either Success with the mapped list or Error with no data.
 */
package com.dranotix.discoveryapi.usecase.classificationsearch

import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetClassificationSearchUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationSearchQueryMapper: ClassificationSearchQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationSearchCriteria, List<Classification>?>(
    coroutineDispatcher
) {

    /*
    * Calling server for classification list using classification service and get all the classification List
    * */

    override suspend fun execute(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(
        parameters: DiscoveryClassificationSearchCriteria,
    ): Resource<List<Classification>?> {

        // The service never receives the criteria object itself, only the query that
        // fromClassificationSearchModel builds from it.
        val response = classificationRepository.getClassifications(
            classificationSearchQueryMapper.fromClassificationSearchModel(parameters)
        )
        if (response.isSuccessful) {
            val data = response.body()
            // If the body or its embedded section is missing, the safe-call chain hands null to
            // the mapper, and whatever the mapper returns becomes the Success data.
            return Resource.Success(
                classificationMapper.mapClassificationListResponse(data?.embeddedClassification?.classifications)
            )
        } else {
            // A failed response yields no data, only a Throwable whose message is the error body's
            // string form.
            return Resource.Error(Throwable(response.errorBody().toString()), null)
        }
    }
}
