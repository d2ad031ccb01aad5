package com.allevan.leapmobile.pelvalia.account.registration.model

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.rentarex.RegistrationConfigurationSerializer
import app.serialization.ComponentSerializable

/**
 * Encoding and decoding go through RegistrationConfigurationSerializer, so adding or renaming a
 * field needs matching changes there.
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
     * Returns the custom serializer named in the annotation, not a generated one.
     */
    override fun serializer(): KSerializer<RegistrationConfiguration> = Companion.serializer()
}
