/*
 * Holds one parsed category or city entry with its optional sub-category links.
 */
package com.dranotix.category.model

data class CategoryResponse(
    val id: String?,
    val title: String?,
    val description: String?,
    val name: String?,
    val url: String?,
    val subCategories: List<SubCategoriesResponse>?
)
