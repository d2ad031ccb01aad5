/*
 * Outcomes chosen by determineLocationChangeAction for a location change.
 */
package com.dranotix.prepurchase.util

internal enum class LocationChangeAction {
    RELOAD_HOME,
    UPDATE_LOCATION_ONLY,
    NO_ACTION
}
