// Stand-in for Google's MapView (P10): a plain view, used because the Maps SDK needs Google Play services.
package com.allevan.maps.geomap.standin

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.allevan.maps.geomap.data.MapData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Stand-in for Google's MapView (P10): the Maps SDK draws only with Google Play services and a
 * device map, which neither Robolectric nor this machine has. This plain view shows the map's point
 * locations as labelled pins, each placed by its position inside the camera's bounds (north up);
 * a tap on a pin reports its feature to [onPinTap].
 */
class GeoMapStandInView(context: Context) : FrameLayout(context) {

    var onPinTap: ((MapData.Feature) -> Unit)? = null

    private var bounds: LatLngBounds? = null

    /** Shows the point features of [features] inside [bounds] (all the pins' positions when null). */
    fun show(features: List<MapData.Feature>, bounds: LatLngBounds?) {
        removeAllViews()
        val points = features.filter { it.geometry.type == MapData.GeometryType.Point }
        this.bounds = bounds ?: points.map { it.geometry.toLatLng() }.takeIf { it.isNotEmpty() }
            ?.fold(LatLngBounds.builder()) { builder, position -> builder.include(position) }?.build()
        points.forEach { feature ->
            val pin = TextView(context)
            pin.text = feature.properties.title ?: feature.properties.id
            pin.gravity = Gravity.CENTER
            pin.tag = feature
            pin.setOnClickListener { onPinTap?.invoke(feature) }
            addView(pin, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val area = bounds ?: return
        for (index in 0 until childCount) {
            val pin = getChildAt(index)
            val position: LatLng = (pin.tag as MapData.Feature).geometry.toLatLng()
            val x = fraction(position.longitude, area.southwest.longitude, area.northeast.longitude) * (right - left - pin.measuredWidth)
            val y = fraction(area.northeast.latitude - position.latitude, 0.0, area.northeast.latitude - area.southwest.latitude) * (bottom - top - pin.measuredHeight)
            pin.layout(x.toInt(), y.toInt(), x.toInt() + pin.measuredWidth, y.toInt() + pin.measuredHeight)
        }
    }

    private fun fraction(value: Double, from: Double, to: Double): Double =
        if (to == from) 0.5 else ((value - from) / (to - from)).coerceIn(0.0, 1.0)
}
