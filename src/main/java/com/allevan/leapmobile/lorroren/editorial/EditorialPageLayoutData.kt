/*
 * Holds what EditorialPageFragment receives: the resolved page URL, the screen analytics and the
 * redirection hash. url implements the TileSource property, and serializer() returns the generated
 * kotlinx serializer.
 */
package com.allevan.leapmobile.lorroren.editorial

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import map.overlay.TileSource

@Serializable
class EditorialPageLayoutData(
    override val url: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : TileSource<EditorialPageLayoutData> {
    override fun serializer(): KSerializer<EditorialPageLayoutData> = EditorialPageLayoutData.serializer()
}
