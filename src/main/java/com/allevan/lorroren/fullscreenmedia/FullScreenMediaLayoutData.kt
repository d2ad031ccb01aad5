/*
 * A serializable payload holding a media name, screen analytics and a redirection hash;
 * serializer() returns the generated serializer for use through ComponentSerializable.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class FullScreenMediaLayoutData(
    public val mediaName: String,
    public val analytics: ScreenNameAnalytics,
    public val redirectionHash: RedirectionHash,
) : ComponentSerializable<FullScreenMediaLayoutData> {

    /**
     * Takes the same three values in a different order and passes them by name, so the order of
     * arguments here never changes which field gets which value.
     */
    public constructor(analytics: ScreenNameAnalytics, redirectionHash: RedirectionHash, mediaName: String) :
        this(mediaName = mediaName, analytics = analytics, redirectionHash = redirectionHash)

    override fun serializer(): KSerializer<FullScreenMediaLayoutData> = FullScreenMediaLayoutData.serializer()
}
