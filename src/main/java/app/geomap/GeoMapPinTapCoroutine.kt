/*
 * Handles a tap on a map pin. A feature without a route is ignored; otherwise the sheets are
 * reset, the feature is focused and its route is stored in the view model's route state. A
 * location-detail feature is shown in the bottom-sheet holder through a dialog fragment from the
 * factory. Every other route is opened by the route controller, which is also the fallback when no
 * fragment can be created. Both paths end by posting a bottom-sheet state update.
 */
package app.geomap

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.allevan.maps.locationdetail.ui.LocationDetailFragment
import com.allevan.nbaallstar.R
import config.AppConfig
import injection.dependencyContainer as currentComponent
import logging.logError
import app.navigation2.replaceFeature
import app.ui2.setShouldColorNavigationBar

suspend fun GeoMapFragment.pinTap(feature: MapData.Feature) {
    if (feature.details.route == null) return
    resetSheets()
    focusFeature(feature)

    val route = feature.details.route

    viewModel.routeState.value = route

    // Only Present and Push routes carry a feature. Any other route yields null and goes to the
    // route controller.
    val featureInfo = when (route) {
        is Route.Present -> route.feature
        is Route.Push -> route.feature
        else -> null
    }

    val locationDetailInfo = featureInfo?.takeIf { it.key == LocationDetailFeature.FEATURE_KEY }
    if (locationDetailInfo != null) {
        // Show the location details in the bottom sheet
        val fragment: DialogFragment? = try {
            viewModel.fragmentFactory.createDialogFragment(locationDetailInfo)
        } catch (e: Throwable) {
            (currentComponent() as AppConfig).logger.logError("Couldn't resolve feature $locationDetailInfo", e)
            null
        }
        if (fragment != null) {
            if (fragment is LocationDetailFragment) {
                // Only LocationDetailFragment receives the parent feature info; other dialog
                // fragments are shown without it.
                fragment.parentFeatureInfo = (data as GeoMapLayoutData).parentFeatureInfo
            }
            fragment.setShouldColorNavigationBar(false)
            childFragmentManager.replaceFeature(R.id.bottom_sheet_fragment_holder, fragment, null)
        } else {
            // Open as the route specifies
            routeController.openRouteInFragment(route, this)
        }
    } else {
        // Open as the route specifies
        routeController.openRouteInFragment(route, this)
    }
    // This runs after both branches. Posting queues the update on the root view instead of running
    // it inline, and a null root skips it.
    createBinding().root?.post(BottomSheetStateUpdater(this, true))
}
