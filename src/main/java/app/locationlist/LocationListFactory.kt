/*
 * A function object that returns a new LocationsListInitializer on each call.
 */
package app.locationlist

import com.allevan.maps.locationlist.LocationsListInitializer

internal object LocationListFactory : () -> LocationsListInitializer {

    override fun invoke(): LocationsListInitializer {
        return LocationsListInitializer()
    }
}
