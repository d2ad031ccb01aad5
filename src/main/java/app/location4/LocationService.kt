/*
 * Contract for reading the location permission level, requesting permissions and running region
 * monitoring.
 */
package app.location4

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import permission.LocationPermissionStatus
import permission.RationalePanelConfig
import permission.SettingsPanelConfig

interface LocationService {

    fun permissionStatus(): LocationPermissionStatus
    fun permissionStateFlow(): StateFlow<LocationPermissionStatus>
    /**
     * Never returns normally; it runs until its scope is cancelled.
     */
    suspend fun initialize() : Nothing

    /** Starts [initialize] in the service's own scope; called once by the app at start. */
    fun start()
    fun hasLocationPermission(): Boolean
    /**
     * Emits whether the requested location permissions, including background when asked, were
     * granted.
     */
    fun requestPermissionsModern(activity: FragmentActivity,
                                 rationalePanelConfig: RationalePanelConfig?, settingsPanelConfig: SettingsPanelConfig?, needsBackgroundLocation: Boolean): Flow<Boolean>


}
