/*
 * Serializable layout payload that buildDialog passes to ObroRelFragment, holding the decoded
 * params and the screen's redirection hash.
 */
package com.allevan.leapmobile.ticketing.ticketsscan

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Carries the same content as ObroRelData plus redirectionHash, which createFragment builds
 * from FEATURE_KEY and the provider id.
 */
@Serializable
data class ObroRelLayoutData(
    val provider: TicketProviderInfo,
    val featureLink: String,
    val images: ObroRelData.Images,
    val ticketBackgroundColor: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<ObroRelLayoutData> {
    /**
     * Returns the plugin-generated serializer from the companion, so code that sees only
     * ComponentSerializable can still encode and decode this type.
     */
    override fun serializer(): KSerializer<ObroRelLayoutData> {
        return Companion.serializer()
    }
}
