/*
 * Serializable pair of a default locale and its list of locales; serializer() returns the
 * plugin-generated serializer for the class.
 */
package com.allevan.leapmobile.core.localization.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class LocalizationConfiguration(
    val defaultLocale: String,
    val locales: List<String>,
) : ComponentSerializable<LocalizationConfiguration> {
    override fun serializer(): KSerializer<LocalizationConfiguration> = Companion.serializer()
}
