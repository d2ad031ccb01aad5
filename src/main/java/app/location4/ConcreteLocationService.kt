/*
 * Keeps the location manager's monitored regions in step with the current location configuration,
 * project key and granted location permissions, and publishes the permission level as a state
 * flow. After start, initialize launches three collectors on the service scope for configuration
 * changes, permission grants and project state, and each one writes a fresh LocationConfigState
 * into configFlow. collectLatest then runs setupLocationMonitoring for each new state and cancels
 * any unfinished run. That step clears regions when the key changes, refreshes permissionState,
 * and passes on the configuration's regions only while foreground permissions are held. Permission
 * requests go through PermissionChecker, in two steps on SDK 30 and above.
 */
package app.location4

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.location.recipe.LocationConfiguration
import com.allevan.leapmobile.core.location.recipe.Region
import app.location.support.LocationConfigurationHolder
import app.resolution.TypeKey
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import localization.Localizer
import permission.LocationPermissionStatus
import permissionapi.PermissionChecker
import permission.RationalePanelConfig
import permission.SettingsPanelConfig
import app.content.manager.ProjectInfo
import app.location2.LocationManager

class ConcreteLocationService(
    private val context: Context,
    private val permissionChecker: PermissionChecker,
    private val locationManager: LocationManager,
    private val configState: LocationConfigurationHolder,
    private val settings: ProjectInfo,
    private val buildVersion: BuildInfoProvider,
    private val monitor: Localizer,
    locationTracker: TypeKey<UrlPlaceholderResolver>,
    private val scope: CoroutineScope
) : LocationService {

    /**
     * Last list sent to locationManager; it stays empty without foreground permissions or a
     * configuration.
     */
    private var regions: List<Region> = emptyList()
    /**
     * Seeded with the current level at construction, then refreshed only by
     * setupLocationMonitoring, so it changes only while initialize is running.
     */
    private val permissionState = MutableStateFlow(permissionStatus())

    /**
     * Builds a new set on each call: fine plus coarse, plus background when asked, so true gives
     * three entries and false gives two.
     */
    private fun requiredPermissions(needsBackgroundLocation: Boolean): MutableSet<String> {
        val permissions = mutableSetOf<String>()
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)

        if (needsBackgroundLocation) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissions
    }

    /**
     * Key the current regions belong to; it starts as the project tag, so a first state carrying
     * the same key does not clear regions.
     */
    private var lastKey: String? = settings.projectTag

    override fun permissionStateFlow(): StateFlow<LocationPermissionStatus> {
        return permissionState.asStateFlow()
    }

    /**
     * Checks levels from strongest down: all three permissions give Always, fine and coarse give
     * WhileInUse, and anything else falls to the checks below.
     */
    override fun permissionStatus(): LocationPermissionStatus {
        if (permissionChecker.arePermissionsGranted(*requiredPermissions(true).toTypedArray())) {
            return LocationPermissionStatus.Always
        }

        if (permissionChecker.arePermissionsGranted(*requiredPermissions(false).toTypedArray())) {
            return LocationPermissionStatus.WhileInUse
        }

        // Reached only when the foreground set is not fully held; a denied fine permission with
        // coarse held yields Approximate.
        if (permissionChecker.getAskedPermissions().filterNot { permissionChecker.arePermissionsGranted(it) }.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            permissionChecker.arePermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return LocationPermissionStatus.Approximate
        }

        return LocationPermissionStatus.Denied
    }

    /**
     * Starts with both fields null. LocationConfigState has reference equality, so every new
     * instance assigned here counts as a change and is delivered.
     */
    private val configFlow =
        MutableStateFlow(LocationConfigState(configuration = null, key = null))

    override fun start() {
        scope.launch { initialize() }
    }

    /**
     * Declared as Nothing because collectLatest on a StateFlow never completes; the call ends only
     * by cancellation or an exception.
     */
    override suspend fun initialize(): Nothing {
        // Each source is collected in its own job on the service scope and feeds the latest state.
        scope.launch {
            configState.configuration
                .collect { newConfig: LocationConfiguration? ->
                    configFlow.value = LocationConfigState(
                        configuration = newConfig,
                        key = settings.projectTag
                    )
                }
        }
        scope.launch {
            // The grant values are ignored; each emission only re-reads the current configuration
            // and project tag to rebuild the state.
            PermissionChecker.grantedPermissions.collect {
                configFlow.value = LocationConfigState(
                    configuration = configState.configuration.value,
                    key = settings.projectTag
                )
            }

        }
        scope.launch {
            // The emitted project state becomes the key directly, while the other two collectors
            // read settings.projectTag.
            settings.projectState.collect {
                configFlow.value = LocationConfigState(
                    configuration = configState.configuration.value,
                    key = it
                )
            }
        }

        // Monitoring is rebuilt for every new state, cancelling the previous setup.
        configFlow
            .collectLatest { locationConfigState ->
                setupLocationMonitoring(locationConfigState)
            }

        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }

    private suspend fun setupLocationMonitoring(locationConfigState: LocationConfigState) {
        // On a key change, regions are first cleared and then set again below, so with keys a then
        // b, updateRegions gets an empty list and then b's regions.
        if (lastKey != locationConfigState.key) {

            locationManager.updateRegions(emptyList())
            this@ConcreteLocationService.lastKey = locationConfigState.key
        }

        permissionState.value = permissionStatus()
        // Only the foreground pair is needed here; a missing permission or a null configuration
        // leaves an empty list.
        regions = if (permissionChecker.arePermissionsGranted(*requiredPermissions(false).toTypedArray())) {
            locationConfigState.configuration?.regions ?: emptyList()
        } else {
            emptyList()
        }

        locationManager.updateRegions(regions)

    }

    override fun hasLocationPermission(): Boolean {
        // True if either permission is held, so an Approximate grant counts too, unlike
        // WhileInUse, which needs both.
        return permissionChecker.arePermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissionChecker.arePermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @SuppressLint("NewApi")
    override fun requestPermissionsModern(
        activity: FragmentActivity,
        rationalePanelConfig: RationalePanelConfig?,
        settingsPanelConfig: SettingsPanelConfig?,
        needsBackgroundLocation: Boolean
    ): Flow<Boolean> {
        // From SDK 30 background location is asked in a separate request after the foreground one;
        // older versions ask for everything in one request.
        if (buildVersion.sdkVersion()>= 30) {
            return flow {
                val fineGranted = permissionChecker.startPermissionsRequestFlow(
                    activity,
                    rationalePanelConfig,
                    settingsPanelConfig,
                    *requiredPermissions(false).toTypedArray()
                ).first()
                // Background is requested only when the foreground request succeeded and it is
                // needed; otherwise it counts as true, so fine true and no background need emits
                // true.
                val backgroundGranted = if (fineGranted && needsBackgroundLocation) {
                    permissionChecker.startPermissionsRequestFlow(
                        activity,
                        rationalePanelConfig,
                        settingsPanelConfig,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ).first()
                } else {
                    true
                }
                val isGranted = fineGranted && backgroundGranted
                // The flow is cold and emits once, so each collector starts its own permission
                // requests.
                emit(isGranted)
            }
        } else {

            val permissions = requiredPermissions(needsBackgroundLocation)

            return permissionChecker.startPermissionsRequestFlow(
                activity,
                rationalePanelConfig,
                settingsPanelConfig,
                *permissions.toTypedArray()

            )
        }
    }
}
