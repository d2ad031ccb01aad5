/*
 * Has the same content as ScheduleData, with these differences. No property has a default. The
 * editable-interests flag and the display mode cannot be null. Three properties are renamed
 * (interestsData, isInterestsEditable, screenName). The screen's RedirectionHash is added.
 */
package com.allevan.leapmobile.event.schedule

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode
import com.allevan.leapmobile.event.schedule.viewmodel.Search
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * What the schedule screen is built from: [ScheduleData] with its defaults filled in, the screen
 * name and the screen's redirection hash (saved with the screen).
 */
@Serializable
data class ScheduleLayoutData(
    val title: String?,
    val allDayItemLabel: String?,
    val subtitle: String?,
    val description: String?,
    val selectedView: SelectedView,
    val filteringInfo: FilteringInfo?,
    val reminders: JsonElement?,
    val timeline: JsonElement?,
    val search: Search?,
    val widgetCollections: List<WidgetCollectionConfiguration>?,
    val favoriteEditing: FavoritesEditing?,
    val favoriteConfig: JsonElement?,
    val interestsData: JsonElement?,
    val isInterestsEditable: Boolean,
    val defaultDisplayMode: DisplayMode,
    val editMyInterestsParams: JsonElement?,
    val screenName: ScreenNameAnalytics,
    val redirectionId: RedirectionHash,
) : ComponentSerializable<ScheduleLayoutData> {
    /**
     * ScheduleListFragment.restoreData decodes a saved string with this serializer, so renaming a
     * property changes its key and a string encoded earlier would no longer decode.
     */
    override fun serializer(): KSerializer<ScheduleLayoutData> = Companion.serializer()
}
