package com.allevan.maps.geomap.ui

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.maps.geomap.data.MapData
import injection.currentScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import mapmodel.MarkerBitmapKey
import navigation.initializer.FeatureResolver

/**
 * The geo map screen's state: the features shown as pins ([mapFeatures]), the markers on the map
 * with the selected feature ([markerRegistry]), the pins' bitmaps drawn so far, the route of the
 * pin tapped last and the factory of the fragments the bottom sheet shows. Written from its callers.
 */
class GeoMapViewModel : ViewModel() {
    val mapFeatures = MutableStateFlow<List<MapData.Feature>>(emptyList())
    val markerRegistry = PinMarkerRegistry()
    val bitmapCache: MutableMap<MarkerBitmapKey, Bitmap> = ConcurrentHashMap()
    val routeState = MutableStateFlow<Route?>(null)
    val fragmentFactory: FeatureResolver by lazy { currentScope().resolve<FeatureResolver>() }
}
