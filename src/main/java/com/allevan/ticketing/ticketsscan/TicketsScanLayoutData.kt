/*
 * Serializable payload like the tickets-scan data, plus a redirection hash, holding provider,
 * feature link, screen-name analytics and that hash.
 */
package com.allevan.ticketing.ticketsscan

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class TicketsScanLayoutData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : ComponentSerializable<TicketsScanLayoutData> {
    /**
     * Returns the plugin-generated companion serializer; every property type, redirectionHash
     * included, must itself be serializable for this to compile.
     */
    override fun serializer(): KSerializer<TicketsScanLayoutData> =
        Companion.serializer()
}
