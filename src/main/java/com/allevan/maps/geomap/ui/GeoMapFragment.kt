package com.allevan.maps.geomap.ui

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.standin.GeoMapStandInView
import injection.currentScope
import kotlinx.serialization.json.Json

/**
 * The geo map screen ("Maps.GeoMap"): the map's locations as pins inside the camera's bounds; a
 * tapped pin opens its feature's route from this screen. The map is drawn by the stand-in view
 * (`GeoMapStandInView`, stubs/p10/main), as the Maps SDK needs Google Play services.
 */
class GeoMapFragment : ParameterizedFragment<GeoMapLayoutData> {

    constructor(data: GeoMapLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    val mapView: GeoMapStandInView by lazy { GeoMapStandInView(requireContext()) }

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun createBinding(): ViewBinding = ViewBinding { mapView }

    override fun restoreData(value: String): GeoMapLayoutData =
        currentScope().resolve<Json>().decodeFromString(GeoMapLayoutData.serializer(), value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.onPinTap = { feature ->
            feature.details.route?.let { currentScope().resolve<RouteController>().openRouteInFragment(it, this) }
        }
        mapView.show(data.mapData.features, data.camera.bounds)
    }
}
