/*
 * Holds the URL and screen-name analytics that MicrositeFeature decodes from JSON feature
 * parameters.
 */
package com.allevan.leapmobile.pelvalia.microsite

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
class MicrositeData(
    val url: String,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<MicrositeData> {

    /**
     * Supplies the plugin-generated serializer through the shared interface.
     */
    override fun serializer() = Companion.serializer()
}
