package com.allevan.pelvalia.microsite

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public class MicrositeData(
    public val url: String,
    public val analytics: ScreenNameAnalytics
) : ComponentSerializable<MicrositeData> {
    /**
     * Hands ComponentSerializable callers the generated serializer, so they can encode without knowing the
     * concrete type.
     */
    override fun serializer(): KSerializer<MicrositeData> = Companion.serializer()
}
