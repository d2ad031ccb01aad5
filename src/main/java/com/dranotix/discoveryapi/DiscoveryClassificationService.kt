/*
 * Hands classification lookups to suspending use cases, passing each criteria object through
 * unchanged and returning the use case's Resource as is. The service keeps no state, and both
 * methods must run inside a coroutine.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase

class DiscoveryClassificationService constructor(
        private val getClassificationSearchUseCase: GetClassificationSearchUseCase,
        private val getClassificationDetailsUseCase: GetClassificationDetailsUseCase
) {

    suspend fun getClassificationDetailsResult(parameter: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetailsUseCase.invoke(parameter)
    }


    /**
     * The payload type is a nullable list, unlike the details result, so callers must treat a null
     * payload apart from an empty list.
     */
    suspend fun getClassificationSearchResults(parameter: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        return getClassificationSearchUseCase.invoke(parameter)
    }
}
