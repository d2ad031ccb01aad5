/*
 * Serializable payload pairing a ScreenNameAnalytics with a RedirectionHash. serializer() returns
 * the generated kotlinx serializer, so generic ComponentSerializable code can encode and decode
 * both fields.
 */
package com.allevan.ticketmaster

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TicketmasterLayoutData(
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<TicketmasterLayoutData> {
    override fun serializer(): KSerializer<TicketmasterLayoutData> =
        TicketmasterLayoutData.serializer()
}
