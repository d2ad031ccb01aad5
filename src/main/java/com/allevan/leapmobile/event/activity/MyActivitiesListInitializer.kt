/*
 * Supplies the key, analytics names and fixed text strings for version 2 of the
 * Event.ActivitiesList screen on ListScreenHandler. createAnalytics uses an empty screen name when
 * none is given.
 */
package com.allevan.leapmobile.event.activity

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.initializer.ListScreenHandler
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

class MyActivitiesListInitializer : ListScreenHandler() {
    override val key: FeatureKey
        get() = myActivitiesKey

    override fun createAnalytics(listMode: ListMode, screenName: String?): ListLayoutData.Analytics =
        ListLayoutData.Analytics(
            screenName = screenName.orEmpty(),
            listName = "activities_list",
            itemsType = "activities_list",
            addedFavoritesEventName = "my_activities/add",
            removedFavoritesEventName = "my_activities/remove",
        )

    override fun getTitle(): String = "activityId"
    override fun getEmptyHint(): String = "MyActivities"
    /**
     * This returns the same string the activities ListProvider is registered under in
     * ActivityAssembly.
     */
    override fun getSearchHint(): String = "ListProvider.Activities"

    companion object {
        val myActivitiesKey = FeatureKey("Event.ActivitiesList", 2)
    }
}
