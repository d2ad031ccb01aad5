/*
 * Serializable layout payload holding the page url, screen-name analytics and a redirection hash,
 * all read by MicrositeFragment after casting its data.
 */
package com.allevan.pelvalia.microsite

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import weblayout.WebLayoutData

@Serializable
public class MicrositeLayoutData(
    override val url: String,
    public val analytics: ScreenNameAnalytics,
    public val redirectionHash: RedirectionHash
) : WebLayoutData<MicrositeLayoutData> {
    /**
     * Returns the plugin-generated serializer so WebLayoutData callers can encode this without
     * naming its class.
     */
    override fun getSerializer(): KSerializer<MicrositeLayoutData> = serializer()
}
