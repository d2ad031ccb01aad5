/*
 * Serializable payload holding the provider, feature link and screen-name analytics for tickets
 * scanning.
 */
package com.allevan.ticketing.ticketsscan

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class TicketsScanData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: ScreenNameAnalytics
) : ComponentSerializable<TicketsScanData> {
    /**
     * Returns the serializer that the Serializable plugin generates on the companion, so
     * ComponentSerializable callers can encode this type.
     */
    override fun serializer(): KSerializer<TicketsScanData> =
        Companion.serializer()
}
