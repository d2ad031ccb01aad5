/*
 * Serializable feature identity made of a name and version number.
 */
package com.allevan.leapmobile.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable

import recipe.RecipeBase

@Serializable
data class FeatureKey(val name: String, val version: Int) : RecipeBase()
