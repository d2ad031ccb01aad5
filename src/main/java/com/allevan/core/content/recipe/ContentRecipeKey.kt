/*
 * Keys a content recipe by name, version and an optional implementation, and also exposes the name
 * and version together as info.
 */
package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable
import recipebase.RecipeKeyBase

@Serializable
data class ContentRecipeKey private constructor(
    val name: String,
    val version: Int,
    val implementation: Int? = null,
) : RecipeKeyBase(0) {
    // Serialized, but kept out of equals, hashCode and toString.
    val info: ContentRecipeInfo = ContentRecipeInfo(name, version)

    /**
     * The primary constructor is private, so callers use this one, which pins version to 1.
     */
    constructor(name: String, implementation: Int?) : this(name, 1, implementation)
}
