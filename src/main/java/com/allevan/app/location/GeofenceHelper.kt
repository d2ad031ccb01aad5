package com.allevan.app.location

import app.location2.LocationManager
import com.google.android.gms.location.GeofencingEvent

/**
 * Applies a geofence transition to the regions the device is in: each geofence of the event is
 * named by its region's id, which is marked inside or outside.
 */
class GeofenceHelper(private val locationManager: LocationManager) {

    fun geofenceTransition(event: GeofencingEvent, inGeofence: Boolean) {
        event.triggeringGeofences.orEmpty().forEach { geofence ->
            geofence.requestId.toIntOrNull()?.let { locationManager.setRegionEnabled(it, inGeofence) }
        }
    }
}
