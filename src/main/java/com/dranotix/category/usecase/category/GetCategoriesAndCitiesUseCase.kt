/*
 * Fetches categories and cities from the service and falls back to the bundled per-market cache
 * when the call gives no usable result. execute turns the params into a request through
 * CategoryMapper. It then builds a map keyed CATEGORIES and CITIES, either from the response body
 * or from CategoryCache, and always wraps that map in Resource.Success.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import java.io.IOException

/**
 * use case to get categories and cities from the api, or from cache when the call fails.
 * Currently only using one api for categories and cities.
 */
class GetCategoriesAndCitiesUseCase constructor(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val categoryCache: CategoryCache,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Map<String, List<CategoryResponse?>?>>(coroutineDispatcher) {

    override suspend fun execute(parameter: CategoryParams): Resource<Map<String, List<CategoryResponse?>?>> {
        val categoryResponse = try {
            categoryRepository.getCategoryResponse(
                categoryMapper.fromCategoryParams(
                    parameter
                )
            )
        } catch (e: IOException) {
            // Only IOException is caught here. A null response leads to the cache branch, while
            // any other exception propagates to the caller.
            null
        }
        val configurationHeaderResponse = categoryResponse?.body()
        // A successful response with a null body yields two empty lists, not cache data.
        val result = if (categoryResponse?.isSuccessful == true) {
            mutableMapOf<String, List<CategoryResponse?>?>().apply {
                put("CATEGORIES", configurationHeaderResponse?.categories ?: listOf())
                put("CITIES", configurationHeaderResponse?.cities ?: listOf())
            }
        } else {
            categoryCache.getCachedCategoriesAndCities(parameter.market)
        }
        return Resource.Success(result)
    }
}
