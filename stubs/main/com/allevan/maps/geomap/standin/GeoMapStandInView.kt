// Stand-in for Google's MapView: a plain view that renders a real GoogleMap's markers, used because the Maps SDK needs Google Play services.
package com.allevan.maps.geomap.standin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for Google's MapView: the Maps SDK draws only with Google Play services and a
 * device map, which neither Robolectric nor this machine has. [getMapAsync] hands over a real
 * [GoogleMap] whose renderer is this view: each marker added shows as its icon (as a map draws it: its
 * title is no text on the map, only its description), its anchor at its position inside the area a camera update moved to (bounds, or a point centred in the area's size; else the camera's target
 * bounds, else all markers' extent; north up); a tap on a pin goes to the map's marker-click listener; the projection maps
 * positions to the same places; the own-location layer is only kept as a flag.
 */
class GeoMapStandInView(context: Context) : FrameLayout(context) {

    private val markers = LinkedHashMap<zzaj, ImageView>()
    private var targetBounds: LatLngBounds? = null
    private var cameraArea: LatLngBounds? = null
    private var markerClickListener: zzav? = null
    var myLocationEnabled = false
        private set

    private val map: GoogleMap by lazy { GoogleMap(proxy(IGoogleMapDelegate::class.java, ::onMapCall)) }

    init {
        // Bitmap descriptors carry their bitmap (the SDK's factory needs Play services).
        BitmapDescriptorFactory.zza(proxy(zzk::class.java) { _, args ->
            ObjectWrapper.wrap(args.firstOrNull() ?: Unit)
        })
        // Camera updates to bounds carry their bounds, to a point their point (the SDK's factory needs Play services too).
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, args ->
            if (method.name.startsWith("newLatLngBounds") || method.name == "newLatLng") ObjectWrapper.wrap(args[0]!!) else null
        })
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    private fun onMapCall(method: Method, args: Array<Any?>): Any? = when (method.name) {
        "addMarker" -> addMarker(args[0] as MarkerOptions)
        "setOnMarkerClickListener" -> { markerClickListener = args[0] as zzav?; null }
        "moveCamera", "animateCamera" -> { cameraArea = cameraArea(ObjectWrapper.unwrap<Any?>(args[0] as IObjectWrapper)); requestLayout(); null }
        "setLatLngBoundsForCameraTarget" -> { targetBounds = args[0] as LatLngBounds?; requestLayout(); null }
        "setMyLocationEnabled" -> { myLocationEnabled = args[0] as Boolean; null }
        "isMyLocationEnabled" -> myLocationEnabled
        "clear" -> { markers.values.forEach(::removeView); markers.clear(); null }
        "getProjection" -> proxy(IProjectionDelegate::class.java) { call, callArgs ->
            if (call.name == "toScreenLocation") ObjectWrapper.wrap(toScreen(callArgs[0] as LatLng)) else null
        }
        else -> null
    }

    private fun addMarker(options: MarkerOptions): zzaj {
        val pin = ImageView(context)
        pin.contentDescription = options.title
        pin.setImageBitmap(options.icon?.zza()?.let { ObjectWrapper.unwrap<Any?>(it) } as? Bitmap)
        pin.tag = options
        lateinit var marker: zzaj
        marker = proxy(zzaj::class.java) { method, args ->
            when (method.name) {
                "zzg" -> System.identityHashCode(marker)
                "zzE" -> args[0] === marker
                "zzo" -> { markers.remove(marker)?.let(::removeView); null }
                "zzj" -> options.position
                "zzm" -> options.title
                "zzk" -> "m" + System.identityHashCode(marker)
                "zzI" -> markers.containsKey(marker)
                else -> null
            }
        }
        pin.setOnClickListener { markerClickListener?.zzb(marker) }
        markers[marker] = pin
        addView(pin, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        return marker
    }

    /** The area a camera update shows: its bounds, or the current area's size centred on its point. */
    private fun cameraArea(update: Any?): LatLngBounds? = when (update) {
        is LatLngBounds -> update
        is LatLng -> area()?.let { area ->
            val halfHeight = (area.northeast.latitude - area.southwest.latitude) / 2
            val halfWidth = (area.northeast.longitude - area.southwest.longitude) / 2
            LatLngBounds(LatLng(update.latitude - halfHeight, update.longitude - halfWidth), LatLng(update.latitude + halfHeight, update.longitude + halfWidth))
        }
        else -> cameraArea
    }

    private fun area(): LatLngBounds? = cameraArea ?: targetBounds ?: markers.values.map { (it.tag as MarkerOptions).position }.takeIf { it.isNotEmpty() }
        ?.fold(LatLngBounds.builder()) { builder, position -> builder.include(position) }?.build()

    /** The screen point of [position]: its place inside the area, on this view's size. */
    private fun toScreen(position: LatLng): Point {
        val area = area() ?: return Point(width / 2, height / 2)
        val x = fraction(position.longitude, area.southwest.longitude, area.northeast.longitude) * width
        val y = fraction(area.northeast.latitude - position.latitude, 0.0, area.northeast.latitude - area.southwest.latitude) * height
        return Point(x.toInt(), y.toInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (pin in markers.values) {
            // The icon's anchor (a fraction of its size) stands at the marker's screen point.
            val options = pin.tag as MarkerOptions
            val point = toScreen(options.position)
            val x = point.x - (options.anchorU * pin.measuredWidth).toInt()
            val y = point.y - (options.anchorV * pin.measuredHeight).toInt()
            pin.layout(x, y, x + pin.measuredWidth, y + pin.measuredHeight)
        }
    }

    private fun fraction(value: Double, from: Double, to: Double): Double =
        if (to == from) 0.5 else ((value - from) / (to - from)).coerceIn(0.0, 1.0)

    /** An SDK interface answered by [handler]; calls it does not answer give their type's zero. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when {
                method.name == "equals" && method.parameterCount == 1 && method.declaringClass == Any::class.java -> self === args[0]
                method.name == "hashCode" && method.parameterCount == 0 && method.declaringClass == Any::class.java -> System.identityHashCode(self)
                method.name == "toString" && method.parameterCount == 0 -> type.simpleName
                else -> handler(method, (args ?: emptyArray()) as Array<Any?>) ?: zeroOf(method.returnType)
            }
        } as T

    private fun zeroOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
}
