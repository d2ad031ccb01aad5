/*
 * Holds what registration needs to reach its backend: API, activation, device-linking, user-state
 * and account-deletion URLs, brand, event and project identifiers, and screen analytics.
 */
package com.allevan.pelvalia.account.registration.model

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable
import serializers.RegistrationConfigurationSerializer

/**
 * Encoding and decoding go through the custom RegistrationConfigurationSerializer rather than a
 * plugin-generated one.
 */
@Serializable(with = RegistrationConfigurationSerializer::class)
internal data class RegistrationConfiguration(
    val apiUrl: String,
    val activationUrl: String,
    val deviceLinkingUrl: String?,
    val userStateUpdateUrl: String,
    val brandId: String,
    val eventId: String,
    val project: String,
    val analytics: ScreenNameAnalytics,
    val accountDeletionApiUrl: String,
) : ComponentSerializable<RegistrationConfiguration> {
    /**
     * With a custom serializer declared, the companion's serializer() returns
     * RegistrationConfigurationSerializer.
     */
    override fun serializer(): KSerializer<RegistrationConfiguration> = Companion.serializer()
}
