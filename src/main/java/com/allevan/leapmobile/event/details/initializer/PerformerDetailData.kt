package com.allevan.leapmobile.event.details.initializer

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The params of the performer detail feature ("Event.PerformerDetail"): the performer's id, the
 * favourite button's icons, the tags the screen may show, whether schedule rows hide their end
 * time ([isFavorite]), and the route a schedule row opens ({scheduleItemId} filled in).
 */
@Serializable
data class PerformerDetailData(
    val id: String,
    val editing: FavoritesEditing? = null,
    val name: String? = null,
    val summary: String? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean? = null,
    val analytics: ScreenNameAnalytics,
    val scheduleItemRoute: String? = null,
) : ComponentSerializable<PerformerDetailData> {
    override fun serializer(): KSerializer<PerformerDetailData> = Companion.serializer()
}
