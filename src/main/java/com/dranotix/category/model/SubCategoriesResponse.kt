/*
 * Holds one sub-category link nested in a category entry, with every field nullable.
 */
package com.dranotix.category.model

data class SubCategoriesResponse(
    val url: String?,
    val name: String?,
    val id: String?,
)
