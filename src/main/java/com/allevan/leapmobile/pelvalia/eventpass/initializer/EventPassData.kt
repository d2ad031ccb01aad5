/*
 * Serializable settings for the event pass screen: analytics naming plus optional screenshot
 * protection and widget collection key.
 */
package com.allevan.leapmobile.pelvalia.eventpass.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Omitted fields decode to protection off and no widget collection key.
 */
@Serializable
data class EventPassData(
    val analytics: ScreenNameAnalytics,
    val screenshotProtectionEnabled: Boolean = false,
    val widgetCollectionKey: String? = null
): ComponentSerializable<EventPassData> {

    override fun serializer(): KSerializer<EventPassData> = Companion.serializer()
}
