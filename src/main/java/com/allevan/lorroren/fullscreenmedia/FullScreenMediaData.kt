/*
 * A serializable payload holding a media name and screen analytics; serializer() returns the
 * generated serializer for use through ComponentSerializable.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class FullScreenMediaData(
    public val name: String,
    public val analytics: ScreenNameAnalytics,
) : ComponentSerializable<FullScreenMediaData> {
    override fun serializer(): KSerializer<FullScreenMediaData> = FullScreenMediaData.serializer()
}
