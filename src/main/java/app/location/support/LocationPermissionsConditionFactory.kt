/*
 * Function object that wraps the given LocationService in a new LocationPermissionsCondition on
 * every call, for callers expecting a plain function.
 */
package app.location.support

import app.location4.LocationService
import com.allevan.leapmobile.core.location.conditions.LocationPermissionsCondition

object LocationPermissionsConditionFactory :
        (LocationService) -> LocationPermissionsCondition
{
    override fun invoke(locationService: LocationService): LocationPermissionsCondition =
        LocationPermissionsCondition(locationService)
}
