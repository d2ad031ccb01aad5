/*
 * Models the JSON params of the tickets scan screen: which ticket provider to use, a feature link,
 * analytics, image strings and a background color string. ObroRelFeature decodes these params and
 * copies the fields into ObroRelLayoutData.
 */
package com.allevan.leapmobile.ticketing.ticketsscan

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Decoded by ObroRelFeature.parseParams; a missing non-nullable field fails decoding with a
 * SerializationException.
 */
@Serializable
data class ObroRelData(
    val provider: TicketProviderInfo,
    val featureLink: String,
    val analytics: ScreenNameAnalytics,
    val images: Images,
    val ticketBackgroundColor: String,
) : ComponentSerializable<ObroRelData> {
    override fun serializer(): KSerializer<ObroRelData> {
        return Companion.serializer()
    }

    /**
     * Only ticketBackground and ticketLogo may be absent from the JSON; when absent they decode as
     * null.
     */
    @Serializable
    data class Images(
        val loading: String,
        val noTickets: String,
        val logout: String,
        val ticketBackground: String? = null,
        val ticketLogo: String? = null,
    )
}
