/*
 * Mirrors the performer detail fields and adds a RedirectionHash, while isFavorite becomes a
 * non-null Boolean defaulting to false. Being a DetailLayoutData, it returns its serializer typed
 * for that interface.
 */
package com.allevan.leapmobile.event.details.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What PerformerDetailFeature hands the performer detail screen (see [PerformerDetailData]). */
@Serializable
data class PerformerDetailLayoutData(
    val id: String,
    val editing: FavoritesEditing? = null,
    val name: String? = null,
    val summary: String? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean = false,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val scheduleItemRoute: String? = null,
) : DetailLayoutData {
    /**
     * The cast is unchecked: the serializer still only reads and writes PerformerDetailLayoutData
     * values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serializer(): KSerializer<DetailLayoutData> = Companion.serializer() as KSerializer<DetailLayoutData>
}
