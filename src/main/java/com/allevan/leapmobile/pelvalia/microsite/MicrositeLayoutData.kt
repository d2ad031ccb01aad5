/*
 * Carries what MicrositeFragment shows and tracks: the resolved URL, screen-name analytics and
 * redirection hash. It is serializable so the fragment can rebuild it from a string.
 */
package com.allevan.leapmobile.pelvalia.microsite

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.Serializable
import map.overlay.TileSource

@Serializable
class MicrositeLayoutData(
    override val url: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : TileSource<MicrositeLayoutData> {

    /**
     * Returns this class's own generated serializer, which restoreData also uses.
     */
    override fun serializer() = MicrositeLayoutData.serializer()
}
