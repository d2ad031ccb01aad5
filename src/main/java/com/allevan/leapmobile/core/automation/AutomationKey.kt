/*
 * Serializable name-and-version automation identifier, where the name-only constructor fixes
 * version at 1.
 */
package com.allevan.leapmobile.core.automation

import kotlinx.serialization.Serializable
import recipe.RecipeBase

@Serializable
data class AutomationKey(
    val name: String,
    val version: Int
) : RecipeBase() {
    constructor(name: String) : this(name, 1)
}
