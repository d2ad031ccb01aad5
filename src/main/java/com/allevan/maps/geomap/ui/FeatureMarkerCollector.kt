/*
 * Receives the image result for one map feature and turns it into a marker. With a style and shape
 * present, fill and glyph colors are resolved from the style or the current map style, and a
 * bitmap is looked up in the view model's cache by colors, shape, icon name and selection, or
 * drawn and cached. A missing style or shape, or a shape other than nativePin and dot, yields no
 * marker. The finished options go to AddPointToMapSuspend on the main dispatcher.
 */
package com.allevan.maps.geomap.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.navigation2.ColorResolver.resolveColor
import com.google.android.gms.maps.model.MarkerOptions
import com.allevan.leapmobile.lorroren.color.ColorScheme
import com.allevan.maps.geomap.data.MapData
import com.allevan.nbaallstar.R
import app.image.ImageResult
import injection.dependencyContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import mapmodel.MarkerBitmapKey
import mapstyle.MapsStyle
import text.resolveText
import display.isDarkMode
import units.dpToPx

class FeatureMarkerCollector(
    val fragment: GeoMapFragment,
    val feature: MapData.Feature
) : FlowCollector<ImageResult> {
    override suspend fun emit(value: ImageResult) {
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        // Kept mutable because a nativePin with no loaded drawable falls back to the circle
        // drawable as its glyph.
        var icon = value.drawable
        val bitmapCache = viewModel.bitmapCache
        val style = feature.properties.style

        val featureItem: MapPinItem.FeaturePin? = if (style != null) {
            val shape = style.shape
            if (shape != null) {
                val darkMode = isDarkMode(context.resources)
                val markerColor = style.color
                // A style color wins; otherwise the map style's marker path is resolved, with the
                // fallback scheme's fill color passed as the default.
                val fillColor = if (markerColor != null) {
                    markerColor.resolve(darkMode)
                } else {
                    val colors = MapsStyle.current.colors
                    val container = dependencyContainer()
                    resolveColor(container, colors.path("marker"), ColorScheme.fallback().markerColors.fill)
                }
                val styleGlyphColor = style.glyphColor
                val glyphColor = if (styleGlyphColor != null) {
                    styleGlyphColor.resolve(darkMode)
                } else {
                    val colors = MapsStyle.current.colors
                    val container = dependencyContainer()
                    resolveColor(container, colors.path("glyph"), ColorScheme.fallback().glyphColors.tint)
                }
                // Selection is part of the key because selected nativePin bitmaps are drawn at
                // double size, so one style can have two cached bitmaps.
                val isSelected = feature == viewModel.markerRegistry.selectedFeature.value
                val key = MarkerBitmapKey(fillColor, glyphColor, shape, style.icon, isSelected)
                val cached = bitmapCache[key]
                // A cache hit is reused without drawing, so the loaded drawable is ignored in that
                // case.
                if (cached != null) {
                    MapPinItem.FeaturePin(feature, cached)
                } else {
                    val bitmap: Bitmap? = if (shape == "nativePin") {
                        if (icon == null) {
                            icon = ResourcesCompat.getDrawable(context.resources, R.drawable.circle, null)!!
                        }
                        val circle = ResourcesCompat.getDrawable(context.resources, R.drawable.circle, null)!!
                        // Selected pins are drawn at twice the size
                        val scale = if (isSelected) 2 else 1
                        val pinSize = MarkerIcons.pinSize * scale
                        // The fill is 16px narrower than the border and drawn at offset 8, leaving
                        // an 8px ring on every side at either scale.
                        val innerSize = pinSize - 16
                        val glyphSize = scale * MarkerIcons.glyphSize
                        // Centers the glyph: with pinSize 40 and glyphSize 20, the offset is 40/2
                        // - 20/2 = 10.
                        val glyphOffset = pinSize / 2 - glyphSize / 2
                        val border = circle.toBitmap(pinSize, pinSize)
                        val borderPaint = Paint()
                        // -1 is opaque white as a color int, and SRC_ATOP recolors only the
                        // circle's opaque pixels, so the border is a white disc.
                        borderPaint.colorFilter = PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP)
                        val fill = circle.toBitmap(innerSize, innerSize)
                        val fillPaint = Paint()
                        fillPaint.colorFilter = PorterDuffColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP)
                        val glyph = icon.toBitmap(glyphSize, glyphSize)
                        val glyphPaint = Paint()
                        glyphPaint.colorFilter = PorterDuffColorFilter(glyphColor, PorterDuff.Mode.SRC_ATOP)
                        // The canvas takes the border's size, the largest layer, and its config,
                        // or ARGB_8888 when the config is null.
                        val result = Bitmap.createBitmap(
                            border.width,
                            border.height,
                            border.config ?: Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(result)
                        canvas.drawBitmap(border, 0.0f, 0.0f, borderPaint)
                        canvas.drawBitmap(fill, 8.0f, 8.0f, fillPaint)
                        val offset = glyphOffset.toFloat()
                        canvas.drawBitmap(glyph, offset, offset, glyphPaint)
                        result
                    } else if (shape == "dot") {
                        val circle = ResourcesCompat.getDrawable(context.resources, R.drawable.circle, null)!!
                        // A 12dp dot with a fill 8px smaller, drawn at offset 4, leaves a 4px
                        // white ring; no glyph is drawn and selection doesn't change the size.
                        val dotSize = dpToPx(12)
                        val innerSize = dotSize - 8
                        val border = circle.toBitmap(dotSize, dotSize)
                        val borderPaint = Paint()
                        borderPaint.colorFilter = PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP)
                        val fill = circle.toBitmap(innerSize, innerSize)
                        val fillPaint = Paint()
                        fillPaint.colorFilter = PorterDuffColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP)
                        val result = Bitmap.createBitmap(
                            border.width,
                            border.height,
                            border.config ?: Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(result)
                        canvas.drawBitmap(border, 0.0f, 0.0f, borderPaint)
                        canvas.drawBitmap(fill, 4.0f, 4.0f, fillPaint)
                        result
                    } else {
                        null
                    }
                    if (bitmap != null) {
                        // Only bitmaps that were actually drawn are cached.
                        bitmapCache[key] = bitmap
                        MapPinItem.FeaturePin(feature, bitmap)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            null
        }

        if (featureItem == null) {
            return
        }

        val options = MarkerOptions()
        options.icon(featureItem.bitmapDescriptor)
        options.position(feature.geometry.toLatLng())
        // Anchoring at the center puts the icon's middle on the feature position, matching the
        // centered icon bounds used by AddLabelToMapSuspend for collisions.
        options.anchor(0.5f, 0.5f)
        options.title(resolveText(fragment.textProvider, featureItem.feature.properties.title))
        // emit suspends until the marker is added and registered on the main dispatcher.
        withContext(Dispatchers.Main, AddPointToMapSuspend(fragment, options, featureItem))
    }
}
