/*
 * Top-level parsed configuration, where categories and cities share one entry type and every field
 * is nullable.
 */
package com.dranotix.category.model

data class ConfigurationHeaderResponse(
    val myAccountUrl: String?,
    val title: String?,
    val description: String?,
    val topLinks: List<TopLinks>?,
    val categories: List<CategoryResponse>?,
    val cities: List<CategoryResponse>?
)
