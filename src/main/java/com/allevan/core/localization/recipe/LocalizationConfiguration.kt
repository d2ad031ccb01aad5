package com.allevan.core.localization.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
data class LocalizationConfiguration(
	val defaultLocale: String,
	val locales: List<String>
) : ApiPayload<LocalizationConfiguration> {
	/**
	 * Gives payload code that only sees ApiPayload the generated serializer for this type.
	 */
	override fun payloadSerializer(): KSerializer<LocalizationConfiguration> = LocalizationConfiguration.serializer()
}
