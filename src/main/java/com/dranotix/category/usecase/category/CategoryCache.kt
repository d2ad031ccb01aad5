package com.dranotix.category.usecase.category

import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The categories and cities bundled with the SDK for each market, read when the category service
 * can't be reached. Written from CategoryCacheImpl and its callers for this build.
 */
interface CategoryCache {
    fun getCachedCategoriesAndCities(market: TMMarketDomain): Map<String, List<CategoryResponse>>

    fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>?
}
