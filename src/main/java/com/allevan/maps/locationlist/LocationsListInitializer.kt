/*
 * Configures a list screen on top of the handler base class, supplying its feature key, display
 * strings and analytics names.
 */
package com.allevan.maps.locationlist

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.initializer.ListScreenHandler
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

internal class LocationsListInitializer : ListScreenHandler() {
    override val key: FeatureKey = FEATURE_KEY
    override fun getTitle(): String = "locationId"
    override fun getEmptyHint(): String = "MyLocations"
    override fun getSearchHint(): String = "ListProvider.Locations"

    /**
     * A null screenName becomes an empty string, and the same name fills both the second and third
     * analytics arguments.
     */
    override fun createAnalytics(
        listMode: ListMode,
        screenName: String?,
    ): ListLayoutData.Analytics = ListLayoutData.Analytics(
        screenName.orEmpty(),
        "locations_list",
        "locations_list",
        "my_locations/add",
        "my_locations/remove",
    )

    companion object {
        // JvmField exposes FEATURE_KEY to Java as a plain static field, and key returns this same
        // instance.
        @JvmField
        val FEATURE_KEY = FeatureKey("Maps.LocationsList", 2)
    }
}
