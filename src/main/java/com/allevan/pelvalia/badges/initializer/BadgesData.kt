package com.allevan.pelvalia.badges.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

/**
 * Returns the generated serializer so the payload can be encoded and decoded through ApiPayload
 * without naming the concrete type.
 */
@Serializable
data class BadgesData(
    val analytics: ScreenNameAnalytics,
    val url: String,
) : ApiPayload<BadgesData> {
    override fun serializer(): KSerializer<BadgesData> = Companion.serializer()
}
