/*
 * Serializable payload that pairs screen analytics and a URL with a RedirectionHash, and exposes
 * its generated serializer through ComponentSerializable so callers can encode it without naming
 * the type.
 */
package com.allevan.pelvalia.badges.initializer

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class BadgesLayoutData(
    val analytics: ScreenNameAnalytics,
    val url: String,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<BadgesLayoutData> {
    override fun serializer(): KSerializer<BadgesLayoutData> = Companion.serializer()
}
