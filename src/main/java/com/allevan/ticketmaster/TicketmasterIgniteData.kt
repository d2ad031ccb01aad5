/*
 * Serializable payload holding only a ScreenNameAnalytics value, exposing its generated kotlinx
 * serializer through ComponentSerializable so generic code can encode and decode it.
 */
package com.allevan.ticketmaster

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TicketmasterIgniteData(
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<TicketmasterIgniteData> {
    override fun serializer(): KSerializer<TicketmasterIgniteData> =
        TicketmasterIgniteData.serializer()
}
