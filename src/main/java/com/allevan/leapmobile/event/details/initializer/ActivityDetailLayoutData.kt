/*
 * Carries the activity detail fields plus a RedirectionHash, with isFavorite narrowed to a
 * non-null Boolean that defaults to false. As a DetailLayoutData it must report a serializer typed
 * for that interface.
 */
package com.allevan.leapmobile.event.details.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What ActivityDetailFeature hands the activity detail screen (see [ActivityDetailData]). */
@Serializable
data class ActivityDetailLayoutData(
    val id: Long,
    val schedule: String? = null,
    val title: String? = null,
    val favorites: FavoritesEditing? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean = false,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : DetailLayoutData {
    /**
     * The generated serializer is typed for this class; the unchecked cast retypes it and holds
     * only while it is used with ActivityDetailLayoutData values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serializer(): KSerializer<DetailLayoutData> = Companion.serializer() as KSerializer<DetailLayoutData>
}
