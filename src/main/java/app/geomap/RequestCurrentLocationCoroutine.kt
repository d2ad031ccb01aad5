/*
 * Centers the map on the user's location, asking for location permission first if it is not yet
 * granted. Before asking, it records the current permission status in metrics. It then builds a
 * rationale panel and a denied panel whose settings button opens this app's system details page.
 * It waits for the first value of the permission flow. Only a granted result runs
 * moreInfoSecondCallback and centers the map.
 */
package app.geomap

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import analytics.LocationPermissionEvent
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.nbaallstar.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import localization.lookupOrDefault
import permissions.RationalePanelConfig
import permissions.SettingsPanelConfig

suspend fun GeoMapFragment.requestCurrentLocation() {
    if (viewModel.locationService.isPermissionGranted()) {
        centerOnCurrentLocation()
        return
    }

    // With no attached activity no panel can be shown, so the request ends silently.
    val activity = activity ?: return

    metricsTracker.track(LocationPermissionEvent(viewModel.locationService.permissionStatus()))

    val title = activity.resources.getString(
        R.string.maps__geoMap__location_request__title,
        activity.applicationInfo.loadLabel(activity.packageManager).toString(),
    )
    val message = activity.resources.getString(R.string.maps__geoMap__location_request__message)
    val okLabel = viewModel.localizer.lookupOrDefault("common.ok")

    val panelConfig = RationalePanelConfig(title, message, okLabel)

    val settingsTitle = viewModel.localizer.lookupOrDefault("maps.geoMap.location_denied.title")
    val settingsMessage = viewModel.localizer.lookupOrDefault("maps.geoMap.location_denied.message")
    val settings = viewModel.localizer.lookupOrDefault("common.settings")
    val cancel = viewModel.localizer.lookupOrDefault("common.cancel")

    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The "package:" URI points the settings screen at this app's own details page.
    intent.data = Uri.parse("package:" + activity.packageName)

    val deniedPanelConfig = SettingsPanelConfig(
        settingsTitle,
        settingsMessage,
        settings,
        cancel,
        intent,
    )

    // Only the first emitted value is awaited, so later emissions from the flow are ignored.
    val hasPermission = viewModel.locationService.requestPermission(
        activity,
        panelConfig,
        deniedPanelConfig,
        false,
    ).first()
    if (hasPermission) {
        // Because this is launched on the view lifecycle scope, centering below does not wait for
        // the callback.
        viewLifecycleOwner.lifecycleScope.launch {
            moreInfoSecondCallback()
        }
        centerOnCurrentLocation()
    }
}
