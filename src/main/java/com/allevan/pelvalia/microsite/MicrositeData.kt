package com.allevan.pelvalia.microsite

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
public class MicrositeData(
    public val url: String,
    public val analytics: ScreenNameAnalytics
) : ApiPayload<MicrositeData> {
    /**
     * Hands ApiPayload callers the generated serializer, so they can encode without knowing the
     * concrete type.
     */
    override fun getSerializer(): KSerializer<MicrositeData> = serializer()
}
