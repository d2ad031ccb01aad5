package com.allevan.maps.geomap

import com.allevan.host.drag
import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.maps.locationdetail.ui.LocationDetailFragment
import com.allevan.nbaallstar.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import core.AppUtils
import kotlinx.serialization.json.Json
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens the geo map from its route params: the map's point locations show as
 * pins (each with its title as a label) placed by their [longitude, latitude] inside the camera's
 * initial area (north up), centred on its center; areas get no pin. A tapped pin is drawn at twice
 * the size, its label under it, and opens its location detail in the map's sheet, which stays below
 * the label until a drag up expands it.
 */
@RunWith(RobolectricTestRunner::class)
class GeoMapScreenTest {

    private val params = """{"analytics":{"screenName":"Map"},
        "mapConfiguration":{"initial":{"center":[-118.27,34.04],"width":0.02,"height":0.02},"points":[[-118.3,34.0],[-118.26,34.05]]},
        "mapData":{"features":[
          {"geometry":{"type":"Point","coordinates":[-118.275,34.045]},"properties":{"id":"gate","title":"Gate A","style":{"shape":"dot"}}},
          {"geometry":{"type":"Point","coordinates":[-118.265,34.035]},"properties":{"id":"arena","title":"Main Arena","style":{"shape":"nativePin"}},
           "details":{"route":{"mode":"present","feature":{"key":{"name":"Maps.LocationDetail","version":1},"params":{"locationId":"arena","analytics":{"screenName":"Arena"}}}}}},
          {"geometry":{"type":"Polygon","coordinates":[[[-118.28,34.03],[-118.27,34.03],[-118.27,34.04]]]},"properties":{"id":"lot","style":{"shape":"dot"}}}]}}"""

    @Test
    fun geoMapShowsTheLocationsAsPins() = withMap { _, map ->
        map.measure(1000 or (1 shl 30), 1000 or (1 shl 30))
        map.layout(0, 0, 1000, 1000)
        val (gate, arena) = pins(map)
        assertEquals(listOf("Gate A", "Main Arena"), listOf(gate.contentDescription, arena.contentDescription))
        // Gate A lies west and north of Main Arena.
        assertTrue(gate.left < arena.left && gate.top < arena.top)
        // Each pin gets its title as a label marker under it, the only place its name shows: the
        // map draws each marker as its icon, no title text.
        assertEquals(4, waitFor { map.childCount.takeIf { it == 4 } })
        assertTrue((0 until map.childCount).none { map.getChildAt(it) is TextView })
    }

    @Test
    fun mapStartsCentredOnTheInitialCenter() = withMap { fragment, map ->
        map.measure(1000 or (1 shl 30), 1000 or (1 shl 30))
        map.layout(0, 0, 1000, 1000)
        val center = fragment.googleMap.projection.toScreenLocation(LatLng(34.04, -118.27))
        assertEquals(500.0, center.x.toDouble(), 1.0)
        assertEquals(500.0, center.y.toDouble(), 1.0)
    }

    @Test
    fun tappingAPinShowsItsLocationInTheSheet() = withMap { fragment, map ->
        val size = pins(map)[1].height
        touch(pins(map)[1])
        // The selected pin is drawn at twice the size; its name (its label marker) shows under it, not under the pin.
        val pin = waitFor { pins(map)[1].takeIf { it.height == 2 * size } }
        val label = { (0 until map.childCount).map(map::getChildAt).singleOrNull { it.contentDescription.isNullOrEmpty() && (it.tag as MarkerOptions).position == (pin.tag as MarkerOptions).position } }
        waitFor { label()?.takeIf { it.top >= pin.bottom } }
        val detail = waitFor { fragment.childFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_holder) as? LocationDetailFragment }
        assertEquals("arena", detail.layoutData.locationId)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, waitFor { fragment.bottomSheetBehavior?.state?.takeIf { it == BottomSheetBehavior.STATE_COLLAPSED } })
        // Collapsed, the sheet shows the detail over the map, its top below the selected pin's name.
        assertTrue(detail.requireView().getGlobalVisibleRect(Rect()))
        val sheet = detail.requireView().parent.parent as View
        waitFor { label()?.takeIf { it.bottom <= sheet.top } }
        // A finger's drag up the sheet shows the rest of the detail.
        drag(sheet.rootView, sheet.width / 2f, IntArray(2).also(sheet::getLocationInWindow)[1] + 10f, -200f)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, waitFor { fragment.bottomSheetBehavior?.state?.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } })
    }

    /** The map's pins by title, their description (each pin's label is a marker without a title). */
    private fun pins(map: ViewGroup) =
        (0 until map.childCount).map { map.getChildAt(it) }.filter { !it.contentDescription.isNullOrEmpty() }.sortedBy { it.contentDescription.toString() }

    private fun withMap(check: (GeoMapFragment, ViewGroup) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            // Routes open over the root layout, once the activity has shown it.
            waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
            AppUtils.getApp().resolve<RouteController>()
                .openRoute(Route.Present(FeatureInfo(GeoMapFeature.FEATURE_KEY, Json.parseToJsonElement(params))), null)
            val fragment = waitFor { find(activity.supportFragmentManager)?.takeIf { pins(it.mapView).size == 2 } }
            check(fragment, fragment.mapView)
        }
    }

    private fun find(manager: FragmentManager): GeoMapFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is GeoMapFragment && fragment.view != null) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(100) {
            // The clock moves on too, so the sheet's settling frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
