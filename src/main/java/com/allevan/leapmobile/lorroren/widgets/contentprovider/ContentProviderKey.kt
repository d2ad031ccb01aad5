/*
 * Identifies a content provider by name and version. The name-only constructor sets the version to
 * 1.
 */
package com.allevan.leapmobile.lorroren.widgets.contentprovider

import kotlinx.serialization.Serializable
import recipe.RecipeBase

/**
 * Because version has no default in the primary constructor, serialized data must include it.
 */
@Serializable
data class ContentProviderKey(
    val name: String,
    val version: Int,
) : RecipeBase() {

    /**
     * Creates a [ContentProviderKey] with only [name].
     */
    constructor(name: String) : this(name = name, version = 1)
}
