/*
 * Serializable value pairing a recipe name with its version number.
 */
package com.allevan.leapmobile.core.content.recipe

import kotlinx.serialization.Serializable

@Serializable
public data class ContentRecipeInfo(val name: String, val version: Int)
