/*
 * A thin suspend facade over two category use cases. One returns a map from string keys to lists
 * of category responses, and the other returns a single Category page. Each result is wrapped in
 * Resource exactly as the use case produced it.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.usecase.category.GetCategoriesAndCitiesUseCase
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource

class DiscoveryCategoryService(
    private val categoryResponseUseCase: GetCategoryResponseUseCase,
    private val getCategoriesAndCitiesUseCase: GetCategoriesAndCitiesUseCase
) {
    suspend fun getCategoriesAndCities(parameter: CategoryParams): Resource<Map<String, List<CategoryResponse?>?>> =
        getCategoriesAndCitiesUseCase.invoke(parameter)

    suspend fun getCategoryPage(parameter: CategoryParams): Resource<Category?> =
        categoryResponseUseCase.invoke(parameter)
}
