/*
 * Holds an analytics value and a redirection hash as one serializable layout payload for the event
 * pass.
 */
package com.allevan.pelvalia.eventpass.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class EventPassLayoutData(
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : ComponentSerializable<EventPassLayoutData> {
    override fun serializer(): KSerializer<EventPassLayoutData> = Companion.serializer()
}
