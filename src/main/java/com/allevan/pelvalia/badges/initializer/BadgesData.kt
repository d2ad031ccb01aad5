package com.allevan.pelvalia.badges.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Returns the generated serializer so the payload can be encoded and decoded through ComponentSerializable
 * without naming the concrete type.
 */
@Serializable
data class BadgesData(
    val analytics: ScreenNameAnalytics,
    val url: String,
) : ComponentSerializable<BadgesData> {
    override fun serializer(): KSerializer<BadgesData> = Companion.serializer()
}
