package com.allevan.maps.geomap.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.geomap.BottomSheetCollapseCallback
import app.geomap.OnMarkerClickLambda
import app.geomap.ResumeOnMapReady
import app.image.ConcreteImageService
import app.image.getImageDrawable
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.geomap.standin.GeoMapStandInView
import com.allevan.nbaallstar.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import injection.currentScope
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import localization.Localizer
import text.resolveText
import units.dpToPx

/**
 * The geo map screen ("Maps.GeoMap"): a [GoogleMap] with a pin for each point location (drawn
 * by [FeatureMarkerCollector], its title as a label under it), and a bottom sheet. A tapped pin
 * is selected and its route opened: a location detail in the sheet, other routes as they say
 * (`GeoMapPinTapCoroutine`); hiding the sheet clears the selection. The camera starts on the
 * layout's initial area, held inside its bounds when restricted. The map is drawn by the
 * stand-in view (`GeoMapStandInView`, stubs/main), as the Maps SDK needs Google Play services.
 */
class GeoMapFragment : BottomSheetContainerFragment<GeoMapLayoutData> {

    constructor(data: GeoMapLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    val mapView: GeoMapStandInView by lazy { GeoMapStandInView(requireContext()) }

    lateinit var googleMap: GoogleMap

    val viewModel: GeoMapViewModel by viewModels()

    val textProvider: Localizer get() = currentScope().resolve()

    val analytics: MetricsTracker get() = currentScope().resolve()

    val routeController: RouteController get() = currentScope().resolve()

    private val sheet: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_dialog_fragment_container, null).apply { setBackgroundColor(backgroundColor) }
    }

    // The screen's view takes the touches its content leaves (BaseFragment's ConsumingTouchListener, which
    // never lets a view's own touch handling run): the sheet's layout sits inside it, so a drag on the sheet
    // reaches the sheet's behaviour and moves it.
    private val root by lazy {
        FrameLayout(requireContext()).apply { addView(CoordinatorLayout(requireContext()).apply {
            addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Made in code, the behaviour lacks the automatic peek height a layout's gives: collapsed, it shows the sheet.
                .apply { behavior = BottomSheetBehavior<View>().apply { isHideable = true; peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO; state = BottomSheetBehavior.STATE_HIDDEN } })
            // Once a detail shows, the collapsed sheet shows its handle and the detail's title row only, so the
            // map's middle (the selected pin and its name) stays clear; a drag up shows the rest.
            sheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                var row = sheet.findViewById<View>(R.id.detailTitleTextView)?.parent as? View ?: return@addOnLayoutChangeListener
                var bottom = row.height
                while (row !== sheet) { bottom += row.top; row = row.parent as View }
                bottomSheetBehavior?.peekHeight = bottom
            }
        }) }
    }

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun createBinding(): ViewBinding = ViewBinding { root }

    override fun restoreData(value: String): GeoMapLayoutData =
        currentScope().resolve<Json>().decodeFromString(GeoMapLayoutData.serializer(), value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(sheet).also {
            it.addBottomSheetCallback(BottomSheetCollapseCallback(this))
        }
        viewModel.mapFeatures.value = data.mapData.features.filter { it.geometry.type == MapData.GeometryType.Point }
        viewLifecycleOwner.lifecycleScope.launch {
            googleMap = suspendCoroutine { mapView.getMapAsync(ResumeOnMapReady(it)) }
            // The camera shows the initial width x height (degrees of longitude x latitude, as the
            // center and points) around the center; it is held inside the points only when restricted.
            val initial = data.camera.initial
            val area = LatLngBounds(LatLng(initial.center.latitude - initial.height / 2, initial.center.longitude - initial.width / 2),
                LatLng(initial.center.latitude + initial.height / 2, initial.center.longitude + initial.width / 2))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(area, mapView.measuredWidth, mapView.measuredHeight, 0))
            if (data.camera.restricted) googleMap.setLatLngBoundsForCameraTarget(data.camera.bounds)
            googleMap.setOnMarkerClickListener { OnMarkerClickLambda(this@GeoMapFragment, it)() ?: false }
            collectMapFeatures(this@GeoMapFragment)
        }
    }

    /** Loads the glyph icon of [feature]'s pin and hands each result to [FeatureMarkerCollector], which adds the pin. */
    suspend fun addFeature(feature: MapData.Feature) {
        currentScope().resolve<ConcreteImageService>()
            .getImageDrawable(feature.properties.style?.icon, true, Asset.Format.Type.ORIGINAL, true)
            .collect(FeatureMarkerCollector(this, feature))
    }

    /**
     * Shows [feature]'s title as a label under its pin, unless it overlaps another pin or label
     * ([AddLabelToMapSuspend]); features without a pin or a title get none.
     */
    suspend fun refreshFeature(feature: MapData.Feature) {
        val pin = viewModel.markerRegistry.featureMarkers.values.firstOrNull { it.feature == feature } ?: return
        val title = resolveText(textProvider, feature.properties.title) ?: return
        val paint = MapUiDefaults.labelLazy
        paint.textSize = dpToPx(12).toFloat()
        val metrics = paint.fontMetrics
        val bitmap = Bitmap.createBitmap(paint.measureText(title).toInt() + 1, (metrics.descent - metrics.ascent).toInt() + 1, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(title, 0f, -metrics.ascent, paint)
        val label = MapPinItem.ClusterPin(feature, bitmap, pin.icon.height / 2)
        val options = MarkerOptions().position(label.position).icon(label.bitmapDescriptor)
            .anchor(0.5f, -label.verticalOffset.toFloat() / bitmap.height)
        withContext(Dispatchers.Main) { AddLabelToMapSuspend(this@GeoMapFragment, label, feature, options)(this) }
    }

    /** Takes the fragment the bottom sheet shows off it. */
    fun resetSheets() {
        childFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_holder)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    /**
     * Selects [feature]: the camera centres on it, so the sheet rising below leaves it and its name
     * clear; its pin and the one selected before are drawn anew (the selected one at twice the size),
     * each with its label moved under the pin's new size.
     */
    suspend fun focusFeature(feature: MapData.Feature) {
        val previous = viewModel.markerRegistry.selectedFeature.value
        viewModel.markerRegistry.selectedFeature.value = feature
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(feature.geometry.toLatLng()))
        listOfNotNull(previous, feature).distinct().forEach { addFeature(it); refreshFeature(it) }
    }

    /** Draws the pins and their labels anew once nothing is selected. */
    fun onSelectionCleared() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.markerRegistry.featureMarkers.values.map { it.feature }.distinct().forEach { addFeature(it); refreshFeature(it) }
        }
    }
}
