/*
 * Suspends until the map view hands over its map, then configures that map for the geo map
 * fragment, using the fragment and its view model as the shared state. The configuration covers UI
 * settings, a style picked from the feature geometry, camera and marker listeners, the initial
 * camera and restricted area, an optional background overlay, and zoom limits and projection
 * copied into the view model. It then starts loading map content on the IO dispatcher, with a
 * callback that refreshes on the lifecycle scope, and restores a feature selection. googleMap must
 * be assigned and widthDp/heightDp measured before any later step, because the zoom calculations
 * read them.
 */
package app.geomap

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.RemoteException
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import app.geomap.listeners.GeoMapListener
import app.ui.ResourcesUtils
import app.ui.ViewUtils
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.IOUtils
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SetupMapCoroutine(private val fragment: GeoMapFragment) {
    suspend operator fun invoke() {
        // The coroutine resumes only when the map view's callback delivers the map, so nothing
        // below runs before googleMap is set.
        fragment.googleMap = suspendCoroutine { continuation ->
            fragment.mapView.a { continuation.resume(it) }
        }

        // If the fragment has no context by now, setup stops here, after googleMap has been
        // assigned but before any other configuration.
        val context = fragment.context ?: return
        fragment.widthDp = ViewUtils.toDp(fragment.mapView.measuredWidth)
        fragment.heightDp = ViewUtils.toDp(fragment.mapView.measuredHeight)

        val map = fragment.googleMap
        val delegate = map.a
        // Only the first setting follows the layout (camera rotation); the other three codes are
        // always written as false.
        setUiSetting(map.d(), 7, fragment.layoutData<GeoMapLayoutData>().camera.rotationEnabled)
        setUiSetting(map.d(), 2, false)
        setUiSetting(map.d(), 3, false)
        setUiSetting(map.d(), 18, false)
        // Every delegate call in this method catches RemoteException and throws mg.d_2(e) in its
        // place.
        try {
            delegate.o0()
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }

        // Polygon layouts use the style without labels.
        val features = fragment.layoutData<GeoMapLayoutData>().mapData.features
        // A single polygon is enough: a layout with ten point features and one polygon still gets
        // the no-labels style.
        val styleRes = if (features.any { it.geometry.type == MapData.GeometryType.Polygon }) {
            R.raw.map_style_no_labels
        } else {
            R.raw.map_style
        }
        val stream = context.resources.openRawResource(styleRes)
        // The whole raw resource is read and decoded as UTF-8. A read failure is rethrown as
        // Resources.NotFoundException naming the resource id.
        val styleOptions = try {
            MapStyleOptions(String(IOUtils.readInputStreamFully(stream), StandardCharsets.UTF_8))
        } catch (e: IOException) {
            throw Resources.NotFoundException("Failed to read resource $styleRes: $e")
        }
        try {
            delegate.m0(styleOptions)
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }

        val viewModel = fragment.viewModel
        val cameraPosition = try {
            delegate.x()
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        // The zoom LiveData is seeded from the camera position read before any listener is
        // registered, so it holds a value before the first camera event.
        viewModel.zoom.value = cameraPosition.b

        val cameraMoveListener = io.sentry.android.core.j_2(fragment, map)
        try {
            delegate.t0(kg.r_2(map, cameraMoveListener))
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        // The camera-idle and marker-click registrations each get their own GeoMapListener
        // instance.
        val cameraIdleListener = GeoMapListener(fragment)
        try {
            delegate.Y(kg.h_2(map, cameraIdleListener))
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        val markerClickListener = GeoMapListener(fragment)
        try {
            delegate.V0(kg.s_2(map, markerClickListener))
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }

        val initialLocation = fragment.layoutData<GeoMapLayoutData>().camera.initial
        // The initial camera is applied only when the view model has no saved position, so a
        // restored camera is not overwritten. Tilt is 0 and bearing comes from the layout.
        if (fragment.viewModel.savedCameraPosition == null) {
            val zoom = ZoomCalculator.adjustedZoom(
                initialLocation.center, fragment.widthDp, fragment.heightDp, initialLocation.zoom, 0
            )
            val target = Preconditions.checkNotNull(initialLocation.center, "location must not be null.")
            fragment.googleMap.e(t_2.z(CameraPosition(target, zoom, 0F, initialLocation.bearing)))
        }

        val boundsDelegate = fragment.googleMap.a
        // The restricted area is always applied. The value passed as minZoom is computed from the
        // same bounds and the view's dp size.
        val bounds = fragment.layoutData<GeoMapLayoutData>().camera.restrictedArea
        try {
            boundsDelegate.m(bounds)
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        val minZoom = ZoomCalculator.boundsZoom(bounds, fragment.widthDp, fragment.heightDp, 0)
        try {
            boundsDelegate.r0(minZoom)
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }

        val overlayMap = fragment.googleMap
        val backgroundColor = fragment.layoutData<GeoMapLayoutData>().backgroundColor
        val isDarkMode = ResourcesUtils.isDarkMode(fragment.resources)
        // The overlay is added only when the layout has a background color, resolved for the
        // current dark-mode state.
        if (backgroundColor != null) {
            try {
                overlayMap.a.u()
            } catch (e: RemoteException) {
                throw mg.d_2(e)
            }
            // A one-pixel image of the background color stretched over the whole world.
            val drawable = ColorDrawable(backgroundColor.resolve(isDarkMode))
            val overlayOptions = GroundOverlayOptions()
            // The color is drawn into a 1x1 bitmap, which the overlay stretches over its bounds.
            val image = t_2.q(drawable.toBitmap(1, 1))
            Preconditions.checkNotNull(image, "imageDescriptor must not be null")
            overlayOptions.a = image
            val boundsBuilder = LatLngBounds.a_2()
            // The bounds are built from both extreme corners plus the origin.
            boundsBuilder.b(LatLng(-90.0, -180.0))
            boundsBuilder.b(LatLng(90.0, 180.0))
            boundsBuilder.b(LatLng(0.0, 0.0))
            val worldBounds = boundsBuilder.a()
            val overlayPosition = overlayOptions.b
            Preconditions.checkState(
                overlayPosition == null,
                "Position has already been set using position: $overlayPosition"
            )
            overlayOptions.e = worldBounds
            overlayOptions.g = -1.0F
            overlayMap.a(overlayOptions)
        }

        // The zoom limits are read only after the restriction calls above have run.
        fragment.viewModel.maxZoom = try {
            fragment.googleMap.a.d0()
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        fragment.viewModel.minZoom = try {
            fragment.googleMap.a.T()
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
        fragment.viewModel.projection.value = fragment.googleMap.c()

        // Content loads on Dispatchers.IO. The completion callback launches PostRefresh on the
        // lifecycle scope, whose default dispatcher is the main thread.
        val onContentLoaded: () -> Unit = {
            fragment.viewLifecycleOwner.lifecycleScope.launch { PostRefresh(fragment)() }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            MapContentCoroutine(fragment, onContentLoaded)()
        }

        val selectionViewModel = fragment.viewModel
        val selection = selectionViewModel.selection
        // The id from data.selectedFeatureId is used only on the first setup. On later setups, or
        // when it is null, the current selection's id wins, then lastSelectedFeatureId. Example:
        // first run with "A" selects A; a later run with "B" selected picks B; with nothing
        // selected it falls back to the last id.
        var selectedId = selectionViewModel.data.selectedFeatureId
        if (selectedId == null || selectionViewModel.initialSelectionHandled) {
            selectedId = if (selection.selectedFeature.value?.properties?.id != null) {
                selection.selectedFeature.value?.properties?.id
            } else {
                selectionViewModel.lastSelectedFeatureId
            }
        }
        // The flag is set whether or not anything was selected, so data.selectedFeatureId applies
        // at most once per view model.
        selectionViewModel.initialSelectionHandled = true
        val selected = if (selectedId != null) {
            // An id that matches no feature selects nothing. With duplicate ids, the first match
            // wins.
            selectionViewModel.data.mapData.features.firstOrNull { feature ->
                feature.properties.id == selectedId
            }
        } else {
            null
        }
        if (selected != null) {
            // Selection runs in its own coroutine, and the camera move below does not wait for it
            // to finish.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                SelectFeatureCoroutine(selected, fragment)()
            }
            val geometry = selected.geometry
            // Only point features move the camera here; other geometries are selected without a
            // camera move.
            if (geometry.type == MapData.GeometryType.Point) {
                val pointMap = fragment.googleMap
                val location = geometry.toLatLng()
                Preconditions.checkNotNull(location, "latLng must not be null")
                val cameraUpdate = try {
                    com.lansano.otpublishers.headless.UI.UIProperty.d_2(
                        Preconditions.checkNotNull(t_2.b, "CameraUpdateFactory is not initialized").s(location)
                    )
                } catch (e: RemoteException) {
                    throw mg.d_2(e)
                }
                pointMap.e(cameraUpdate)
            }
        }
    }

    // Writes a boolean map UI setting through the settings delegate under the given transaction code.
    private fun setUiSetting(uiSettings: be0.r_2, code: Int, enabled: Boolean) {
        try {
            val settingsDelegate = uiSettings.b as lg.l_2
            val parcel = settingsDelegate.X0()
            // The boolean is sent as an int, 1 for true and 0 for false, under the given code.
            parcel.writeInt(if (enabled) 1 else 0)
            settingsDelegate.Y0(code, parcel)
        } catch (e: RemoteException) {
            throw mg.d_2(e)
        }
    }

    /**
     * Refreshes the fragment, then posts MapMovingStateRunnable with false to the map container.
     * Nothing is posted when mapContainer is null.
     */
    class PostRefresh(private val fragment: GeoMapFragment) {
        suspend operator fun invoke() {
            fragment.refresh()
            fragment.binding.mapContainer?.post(MapMovingStateRunnable(fragment, false))
        }
    }
}
