package geofencing

import app.util.Logger2
import com.google.android.gms.location.GeofenceStatusCodes
import logging.logError

/** Logs a geofencing event that came with an error, by its status code's name. */
fun logGeofenceError(logger: Logger2, errorCode: Int) {
    logger.logError("Geofence event error: ${GeofenceStatusCodes.getStatusCodeString(errorCode)} ($errorCode)")
}
