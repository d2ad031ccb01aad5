/*
 * Fetches the category list for a market and language and keeps it in an in-memory map for the
 * life of this instance. A cache miss calls the service with request parameters built by the
 * mapper. If that call throws IOException or returns a non-successful response, the categories
 * stored in the cache for the market are used instead. The mapper then turns the stored list and
 * the parameters into the returned Category.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import java.io.IOException

class GetCategoryResponseUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val categoryCache: CategoryCache,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Category?>(coroutineDispatcher) {
    /**
     * Keys have the form "market-language", for example market "DE" and language "de" give
     * "DE-de". A stored null counts as missing, so that key is fetched again on the next call.
     */
    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()
    override suspend fun execute(parameter: CategoryParams): Resource<Category?> {
        val market = parameter.market
        val language = parameter.language

        // Categories are kept per market and language
        val key = "$market-$language"
        if (categoryMap[key] == null) {
            // Only IOException is caught; any other exception thrown by the service propagates out
            // of execute.
            val categoryCached = try {
                categoryRepository.getCategoryResponse(categoryMapper.fromCategoryParams(parameter))
            } catch (e: IOException) {
                null
            }
            // Also false when the IOException path left categoryCached null; a successful response
            // whose body has no categories stores null.
            if (categoryCached?.raw()?.isSuccessful == true) {
                categoryMap[key] = categoryCached?.body()?.categories
            } else {
                // Falls back to the cached categories of the market when the request fails
                categoryMap[key] = categoryCache.getCachedResponse(parameter.market)
            }
        }
        // Always a Success, even when the stored list is null after both the request and the
        // fallback.
        return Resource.Success(categoryMapper.getCategory(categoryMap[key], parameter))
    }
}
