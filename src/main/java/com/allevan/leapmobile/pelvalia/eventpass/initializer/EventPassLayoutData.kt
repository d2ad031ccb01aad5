/*
 * Same settings as EventPassData plus a required redirection hash, serialized through its own
 * generated serializer.
 */
package com.allevan.leapmobile.pelvalia.eventpass.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Only analytics and redirectionHash must be present; the other two fall back to false and null.
 */
@Serializable
data class EventPassLayoutData(
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val screenshotProtectionEnabled: Boolean = false,
    val widgetCollectionKey: String? = null
): ComponentSerializable<EventPassLayoutData> {

    override fun serializer(): KSerializer<EventPassLayoutData> = Companion.serializer()
}
