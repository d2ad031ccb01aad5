/*
 * Serializable feature request: key plus optional raw JSON params and onboarding data.
 */
package com.allevan.leapmobile.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FeatureInfo(
    val key: FeatureKey,
    val params: JsonElement? = null,
    val onboarding: JsonElement? = null
)
