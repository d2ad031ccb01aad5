/*
 * Pairs a feature with its bitmap icon. The Maps bitmap descriptor and the LatLng position are
 * computed once, when the pin is built. Pins are equal and hash by feature alone, so two pins for
 * the same feature match whatever their icons. A feature pin never equals a cluster pin. The
 * registry's removal relies on this rule. A cluster pin can also work out its on-screen rectangle
 * from a projection.
 */
package com.allevan.maps.geomap.ui

import android.graphics.Bitmap
import android.graphics.Point
import com.google.android.gms.maps.Projection
import com.google.maps.android.geometry.Bounds
import com.allevan.maps.geomap.data.MapData
import com.google.android.gms.maps.model.BitmapDescriptorFactory

sealed class MapPinItem {
    abstract val feature: MapData.Feature

    class FeaturePin(
        override val feature: MapData.Feature,
        val icon: Bitmap
    ) : MapPinItem(){
        val bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(icon)
        val position = feature.geometry.toLatLng()

        override fun equals(other: Any?): Boolean {
            return (other as? FeaturePin)?.feature == feature
        }

        override fun hashCode(): Int {
            return feature.hashCode()
        }
    }

    class ClusterPin(
        override val feature: MapData.Feature,
        val icon: Bitmap,
        val verticalOffset: Int
    ) : MapPinItem() {

        val bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(icon)
        val position = feature.geometry.toLatLng()

        /**
         * The x range is the icon width centred on the pin, and the y range runs from centre plus
         * verticalOffset to centre plus icon height. For example, a centre of (100, 200), a 40x60
         * icon and an offset of 10 give x 80..120 and y 210..260. Odd widths round down when
         * halved.
         */
        fun getScreenBounds(projection: Projection): Bounds {
            val pinCentre = projection.toScreenLocation(position)

            val screenBottomLeft =
                Point(
                    pinCentre.x - icon.width / 2,
                    pinCentre.y + verticalOffset
                )
            val screenTopRight =
                Point(
                    pinCentre.x + icon.width / 2,
                    pinCentre.y + icon.height
                )
            // Bounds takes its arguments as minX, maxX, minY, maxY.
            val bounds =
                Bounds(
                    screenBottomLeft.x.toDouble(),
                    screenTopRight.x.toDouble(),
                    screenBottomLeft.y.toDouble(),
                    screenTopRight.y.toDouble()
                )
            return bounds
        }

        override fun equals(other: Any?): Boolean {
            return (other as? ClusterPin)?.feature == feature
        }

        override fun hashCode(): Int {
            return feature.hashCode()
        }
    }
}
