package com.allevan.leapmobile.event.details.initializer

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The params of the activity detail feature ("Event.ActivityDetail"): the activity's id, the route
 * a schedule row opens ([schedule], {scheduleItemId} filled in), the favourite button's icons, the
 * tags the screen may show, and whether schedule rows hide their end time ([isFavorite]).
 */
@Serializable
data class ActivityDetailData(
    val id: Long,
    val schedule: String? = null,
    val title: String? = null,
    val favorites: FavoritesEditing? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<ActivityDetailData> {
    override fun serializer(): KSerializer<ActivityDetailData> = Companion.serializer()
}
