/*
 * Turns geofence broadcasts into coroutine calls on the shared GeofenceHelper. Intents with the
 * app's geofence action are parsed into a GeofencingEvent. Errors are only logged. Valid
 * transitions are reduced to an inside/outside flag and handed to the helper on the scope
 * registered as "singleThreadScope".
 */
package com.allevan.app.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import bridge.CoroutineBridge.unwrap
import geofencing.logGeofenceError
import core.AppUtils.getApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import container.api.ArgsBundle

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * Both dependencies are resolved from the app container on first use and then kept for the
     * receiver's lifetime.
     */
    private val geofenceHelper by lazy { unwrap(getApp().resolveInstance(GeofenceHelper::class, Unit, ArgsBundle())) as GeofenceHelper }
    private val scope by lazy { unwrap(getApp().resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope }

    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action == "com.allevan.app.ACTION_GEOFENCE_EVENT") {
            val event = intent?.let { GeofencingEvent.fromIntent(it) }
            if (event != null) {
                if (event.hasError()) {
                    logGeofenceError(getApp().logger, event.errorCode)
                } else {
                    val geofenceTransition: Int = event.geofenceTransition
                    // Enter and dwell count as inside; any other transition, such as exit, gives
                    // false.
                    val inGeofence =
                        geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL
                    // Launched rather than awaited, so onReceive returns before the helper
                    // finishes.
                    scope.launch {
                        geofenceHelper.geofenceTransition(event, inGeofence)
                    }
                }
            }
        }
    }

    companion object
}
