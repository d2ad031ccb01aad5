/*
 * Identifies a recipe by name, version and optional implementation number; info defaults to a
 * ContentRecipeInfo built from name and version. Equality, hashing and toString ignore info, so
 * keys that differ only in info compare equal.
 */
package com.allevan.leapmobile.core.content.recipe

import kotlinx.serialization.Serializable
import recipe.RecipeBase

@Serializable
public class ContentRecipeKey(
    public val name: String,
    public val version: Int,
    public val implementation: Int? = null,
    public val info: ContentRecipeInfo = ContentRecipeInfo(name, version)
) : RecipeBase() {

    /**
     * Fixes version at 1, so ContentRecipeKey("x", 2) gets version 1 and implementation 2.
     */
    public constructor(name: String, implementation: Int?) : this(name, version = 1, implementation = implementation)

    // info is derived data and is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentRecipeKey) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (implementation != other.implementation) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + version
        // A null implementation hashes as 0, like implementation 0, though equals still tells the
        // two apart.
        result = 31 * result + (implementation ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentRecipeKey(name=$name, version=$version, implementation=$implementation)"
    }
}
