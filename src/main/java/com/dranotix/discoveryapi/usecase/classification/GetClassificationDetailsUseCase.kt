/*
 * Loads one classification: the criteria supply both the ID and the query options for the
 * classification service, and ClassificationMapper converts a successful body. Any other response
 * becomes an Error, and execute simply delegates to the private method.
 */
package com.dranotix.discoveryapi.usecase.classification

import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetClassificationDetailsUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationDetailsQueryMapper: ClassificationDetailsQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationDetailsCriteria, Classification>(coroutineDispatcher) {

    override suspend fun execute(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetails(parameter)
    }

    private suspend fun getClassificationDetails(
        parameter: DiscoveryClassificationDetailsCriteria
    ): Resource<Classification> {
        // The ID is passed as its own argument next to the mapped options, so both come from the
        // same criteria object.
        val classificationId = parameter.classificationID
        val options = classificationDetailsQueryMapper.fromClassificationDetailsModel(parameter)

        val classificationData = classificationRepository.getClassificationDetails(classificationId, options)
        if (classificationData.isSuccessful) {
            // body() is passed to the mapper even when it is null, so what an empty body turns
            // into as a Classification depends on toClassification.
            return Resource.Success(
                classificationMapper.toClassification(classificationData.body())
            )
        }

        return Resource.Error(Throwable("${classificationData.errorBody()}"), null)
    }
}
