/*
 * Serializable layout input handed to FullScreenMediaFragment, holding the media name, its
 * analytics and the redirection hash built by the feature; serializer() returns the generated
 * kotlinx serializer.
 */
package com.allevan.leapmobile.lorroren.fullscreenmedia

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FullScreenMediaLayoutData(
    val mediaName: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<FullScreenMediaLayoutData> {
    override fun serializer(): KSerializer<FullScreenMediaLayoutData> = FullScreenMediaLayoutData.serializer()
}
