/*
 * Serializable request to open a feature: its key, plus optional JSON params and an optional
 * onboarding payload.
 */
package com.allevan.lorroren.navigation.feature.info

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FeatureInfo(
    val key: FeatureKey,
    val params: JsonElement? = null,
    val onboarding: JsonElement? = null
)
