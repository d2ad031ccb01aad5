package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable

/**
 * Additional info for [ContentRecipeKey].
 */
@Serializable
data class ContentRecipeInfo(
    val name: String,
    val version: Int,
)
