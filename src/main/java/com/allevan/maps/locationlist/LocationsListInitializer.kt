package com.allevan.maps.locationlist

import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.initializer.ListScreenHandler
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

internal class LocationsListInitializer : ListScreenHandler() {
    /**
     * Shares the companion constant, so instances and static lookups use one key.
     */
    override val featureKey: FeatureKey = FEATURE_KEY
    override val title: String? = "locationId"
    override val emptyHint: String? = "MyLocations"
    override val searchHint: String? = "ListProvider.Locations"

    override fun createEvent(
        listMode: ListMode,
        screenName: String,
    ): ListLayoutData.Analytics = ListLayoutData.Analytics(
        screenName,
        "locations_list",
        "my_locations/add",
        "my_locations/remove",
    )

    companion object {
        // @JvmField makes FEATURE_KEY a static field of LocationsListInitializer, so Java reads it
        // without a Companion getter.
        @JvmField
        val FEATURE_KEY = FeatureKey("Maps.LocationsList", 2)
    }
}
