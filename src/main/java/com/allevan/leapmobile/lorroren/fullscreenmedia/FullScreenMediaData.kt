/*
 * Serializable input for the full-screen media feature, holding the media name and its screen
 * analytics; serializer() returns the generated kotlinx serializer.
 */
package com.allevan.leapmobile.lorroren.fullscreenmedia

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FullScreenMediaData(
    val name: String,
    val analytics: ScreenNameAnalytics
) : ComponentSerializable<FullScreenMediaData> {
    override fun serializer(): KSerializer<FullScreenMediaData> = FullScreenMediaData.serializer()
}
