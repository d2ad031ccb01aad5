/*
 * Carries the screen analytics and a URL for the badges component as a value that can be
 * serialized through the interface.
 */
package com.allevan.leapmobile.pelvalia.badges.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class BadgesData(
    val analytics: ScreenNameAnalytics,
    val url: String,
) : ComponentSerializable<BadgesData> {
    override fun serializer(): KSerializer<BadgesData> = Companion.serializer()
}
