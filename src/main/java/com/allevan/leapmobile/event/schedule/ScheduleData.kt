/*
 * A route's params decode straight into this class. Every property except the screen name has a
 * default, either null or the list view, so a route may omit them. The screen name is read from
 * the "analytics" key and has no default, so a route without that key fails to decode. The
 * JsonElement properties keep their subtree undecoded for whatever reads it later.
 */
package com.allevan.leapmobile.event.schedule

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.event.schedule.viewmodel.Search
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The params of the schedule feature ("Event.Schedule" 1), as a recipe's route gives them. Parts
 * the screen passes on without reading them itself stay JSON.
 */
@Serializable
data class ScheduleData(
    val title: String? = null,
    val allDayItemLabel: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val selectedView: SelectedView = SelectedView.List,
    val filteringInfo: FilteringInfo? = null,
    val reminders: JsonElement? = null,
    val timeline: JsonElement? = null,
    val search: Search? = null,
    val widgetCollections: List<WidgetCollectionConfiguration>? = null,
    val favoriteEditing: FavoritesEditing? = null,
    val favoriteConfig: JsonElement? = null,
    val interests: JsonElement? = null,
    val editMyInterests: Boolean? = null,
    val defaultDisplayMode: DisplayMode? = null,
    val editMyInterestsParams: JsonElement? = null,
    @SerialName("analytics")
    val screenNameAnalytics: ScreenNameAnalytics,
) : ComponentSerializable<ScheduleData> {
    /**
     * The plugin-generated serializer applies the defaults and the "analytics" key name declared
     * above; changing either changes which routes decode.
     */
    override fun serializer(): KSerializer<ScheduleData> = Companion.serializer()
}
