/*
 * Resolves which category a request's category URL points to within a fetched category tree,
 * builds a Category from the result, and also turns request params into a query map. The path
 * depends on isMajorUrl. For those URLs, top-level categories are searched first and their
 * sub-categories only if nothing matches. Other URLs search only sub-categories. Whenever the
 * result comes from the sub-category search, its image id comes from CategoryImageMapper instead
 * of from the response.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.SubCategoriesResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isMajorUrl

class CategoryMapper(private val categoryImageMapper: CategoryImageMapper) {
    fun fromCategoryParams(categoryParams: CategoryParams): Map<String, String> = mapOf(
        "language" to categoryParams.language
    )

    /**
     * Returns null only when no response list was given. Otherwise it always returns a Category,
     * filling missing parts with empty strings or the requested URL.
     */
    fun getCategory(categoryResponse: List<CategoryResponse>?, params: CategoryParams): Category? {
        if (categoryResponse == null) return null

        return when {
            params.categoryUrl.isMajorUrl() -> {
                val matchingCategory =
                    categoryResponse.firstOrNull {
                        // A candidate matches when its url equals the requested one or is a
                        // non-empty substring of it. With categoryUrl "/music/rock", an entry
                        // whose url is "/music" matches. The first match in list order wins.
                        it.url == params.categoryUrl ||
                                it.url?.let { url -> url.isNotEmpty() && params.categoryUrl.contains(url) } == true
                    }
                // No top-level entry matched, so sub-categories of every category are searched
                // with the same rule; a null subCategories list is dropped rather than failing.
                if (matchingCategory == null) {
                    val matchingSubCategory: SubCategoriesResponse? =
                        categoryResponse
                            .mapNotNull { it.subCategories } // Remove null subCategories
                            .flatten()
                            .firstOrNull {
                                it.url == params.categoryUrl ||
                                        it.url?.let { url -> url.isNotEmpty() && params.categoryUrl.contains(url) } == true
                            }

                    val categoryImageId = categoryImageMapper.fromMinorCategoryUrl(
                        params.categoryUrl
                    ) ?: ""
                    val categoryName = matchingSubCategory?.name ?: ""
                    // With no matching sub-category the requested URL is kept, so the Category
                    // still carries it while its name stays empty.
                    val categoryUrl = matchingSubCategory?.url ?: params.categoryUrl

                    return Category(categoryImageId, categoryName, categoryUrl)
                }

                return Category(
                    matchingCategory.id ?: "",
                    matchingCategory.name ?: "",
                    matchingCategory.url ?: params.categoryUrl
                )
            }

            else -> {
                // Sub categories without a name or whose name contains "All" are skipped
                val matchingSubCategory = categoryResponse
                    .mapNotNull { it.subCategories?.filter { subCategory -> subCategory.name?.contains("All") == false } }
                    .flatten()
                    .firstOrNull {
                        // The same equality-or-substring rule as the major path, checked only
                        // against sub-categories that passed the name filter above.
                        it.url == params.categoryUrl ||
                                it.url?.let { url -> url.isNotEmpty() && params.categoryUrl.contains(url) } == true
                    }

                val categoryImageId =
                    categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: ""
                val categoryName = matchingSubCategory?.name ?: ""
                val categoryUrl = matchingSubCategory?.url ?: params.categoryUrl

                return Category(categoryImageId, categoryName, categoryUrl)
            }
        }
    }
}
