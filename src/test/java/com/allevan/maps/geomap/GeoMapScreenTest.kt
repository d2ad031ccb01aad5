package com.allevan.maps.geomap

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.maps.geomap.ui.GeoMapFragment
import core.AppUtils
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens the geo map from its route params: the map's point locations show as
 * pins placed by their [longitude, latitude] inside the camera's points (north up); areas get no pin.
 */
@RunWith(RobolectricTestRunner::class)
class GeoMapScreenTest {

    @Test
    fun geoMapShowsTheLocationsAsPins() {
        val params = """{"analytics":{"screenName":"Map"},
            "mapConfiguration":{"initial":{"center":[-118.27,34.04],"width":0.01,"height":0.01},"points":[[-118.28,34.03],[-118.26,34.05]]},
            "mapData":{"features":[
              {"geometry":{"type":"Point","coordinates":[-118.275,34.045]},"properties":{"id":"gate","title":"Gate A"}},
              {"geometry":{"type":"Point","coordinates":[-118.265,34.035]},"properties":{"id":"arena","title":"Main Arena"}},
              {"geometry":{"type":"Polygon","coordinates":[[[-118.28,34.03],[-118.27,34.03],[-118.27,34.04]]]},"properties":{"id":"lot"}}]}}"""
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            shadowOf(Looper.getMainLooper()).idle()
            AppUtils.getApp().resolve<RouteController>()
                .openRoute(Route.Present(FeatureInfo(GeoMapFeature.FEATURE_KEY, Json.parseToJsonElement(params))), null)

            val map = waitFor { find(activity.supportFragmentManager)?.mapView?.takeIf { it.childCount == 2 } }
            map.measure(1000 or (1 shl 30), 1000 or (1 shl 30))
            map.layout(0, 0, 1000, 1000)
            val gate = map.getChildAt(0) as TextView
            val arena = map.getChildAt(1) as TextView
            assertEquals(listOf("Gate A", "Main Arena"), listOf(gate.text.toString(), arena.text.toString()))
            // Gate A lies west and north of Main Arena.
            assertTrue(gate.left < arena.left && gate.top < arena.top)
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
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
