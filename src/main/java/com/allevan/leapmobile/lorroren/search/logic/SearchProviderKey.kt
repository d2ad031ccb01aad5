/*
 * Names a search provider by name and version, serializable and equal by value on both fields,
 * which SearchProviderInfo's equality and hashing build on.
 */
package com.allevan.leapmobile.lorroren.search.logic

import kotlinx.serialization.Serializable
import recipe.RecipeBase

@Serializable
class SearchProviderKey(
    val name: String,
    val version: Int,
) : RecipeBase() {
    /**
     * Leaving out the version gives version 1.
     */
    constructor(name: String) : this(name, 1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchProviderKey) return false

        if (name != other.name) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // With name hash h and version 2 this gives 31 * h + 2, wrapping on Int overflow.
        result = 31 * result + version
        return result
    }

    override fun toString(): String {
        return "SearchProviderKey(name=$name, version=$version)"
    }
}
