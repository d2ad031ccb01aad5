package com.allevan.core.localization.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class LocalizationConfiguration(
	val defaultLocale: String,
	val locales: List<String>
) : ComponentSerializable<LocalizationConfiguration> {
	/**
	 * Gives payload code that only sees ComponentSerializable the generated serializer for this type.
	 */
	override fun serializer(): KSerializer<LocalizationConfiguration> = LocalizationConfiguration.serializer()
}
