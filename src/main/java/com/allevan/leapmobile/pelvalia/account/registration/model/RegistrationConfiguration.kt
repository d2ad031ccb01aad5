/*
 * Describes the endpoints, identifiers and screen analytics that a registration flow needs,
 * exposed through the component serializer contract.
 */
package com.allevan.leapmobile.pelvalia.account.registration.model

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * The registration recipe's configuration, decoded by the serializer the plugin generates.
 */
@Serializable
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
     * Returns the generated serializer; no field has a default, so under default decoding settings
     * every key must be present, with deviceLinkingUrl allowed to be null.
     */
    override fun serializer(): KSerializer<RegistrationConfiguration> = Companion.serializer()
}
