/*
 * Carries the badges analytics and URL plus a RedirectionHash for the layout, and is serialized
 * through its own serializer.
 */
package com.allevan.leapmobile.pelvalia.badges.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class BadgesLayoutData(
    val analytics: ScreenNameAnalytics,
    val url: String,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<BadgesLayoutData> {
    override fun serializer(): KSerializer<BadgesLayoutData> = Companion.serializer()
}
