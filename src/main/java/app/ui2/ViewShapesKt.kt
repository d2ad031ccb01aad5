/*
 * Adds View and GradientDrawable helpers for a ripple overlay clipped to an OverlayShape, plus
 * density conversions and shadow tinting. applyShape copies the current background and builds a
 * white mask in the requested shape. It then sizes both, either now or after layout, through
 * setBoundsForShape, and installs them in a new RippleDrawable coloured from ColorScope's
 * highlight for the current night mode.
 */
@file:JvmName("ViewShapesKt")

package app.ui2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import com.allevan.leapmobile.lorroren.color.ColorScope
import kotlin.math.min

fun View.applyShape(shape: OverlayShape) {
    val rippleColor = ColorScope.defaultColors().text.highlight.resolve(resources.configuration.isNightModeActive)

    // get original background
    var background = background
    // Taking layer 0 of an existing RippleDrawable keeps repeated calls from nesting ripples
    // inside ripples.
    if (background is RippleDrawable) {
        background = background.getDrawable(0)
    }

    // duplicate and mutate background to keep the same behaviour
    val newBackground = background?.constantState?.newDrawable(resources)?.mutate()
            ?: ColorDrawable(Color.TRANSPARENT)

    // create mask drawable
    val maskDrawable = GradientDrawable()
    maskDrawable.setColor(Color.WHITE)
    when (shape) {
        is OverlayShape.RoundedRect -> {
            maskDrawable.shape = GradientDrawable.RECTANGLE
            maskDrawable.cornerRadius = shape.cornerRadius
        }

        OverlayShape.Circle -> maskDrawable.shape = GradientDrawable.OVAL
    }

    if (width > 0 && height > 0) {
        newBackground.setBounds(0, 0, width, height)
        maskDrawable.setBoundsForShape(shape, width, height)
    } else {
        // if the View layout has not been performed, we wait until so we can get the size
        post {
            newBackground.setBounds(0, 0, width, height)
            maskDrawable.setBoundsForShape(shape, width, height)
        }
    }

    this.background = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            newBackground,
            maskDrawable
    )
}

fun GradientDrawable.setBoundsForShape(shape: OverlayShape, width: Int, height: Int) {
    when (shape) {
        is OverlayShape.RoundedRect -> setBounds(0, 0, width, height)
        OverlayShape.Circle -> {
            // For a 300×100 view, radius is 100 and the bounds are (100, 0, 200, 100), a square
            // centred in the view.
            val radius = min(width, height)
            setBounds(
                    (width - radius) / 2,
                    (height - radius) / 2,
                    (width - radius) / 2 + radius,
                    (height - radius) / 2 + radius)
        }
    }
}

/**
 * Uses the system display density and truncates the result: 10 at density 2.75 is 27.5, which
 * gives 27.
 */
val Number.dpToPx get() = (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
val Number.pxToDp get() = this.toFloat() / Resources.getSystem().displayMetrics.density

fun setShadowColor(color: Int, view: View) {
    // ORing in 0xFF000000 forces full alpha; for example, 0x40FF0000 becomes 0xFFFF0000.
    val opaqueShadowColor = color or -0x1000000
    view.outlineSpotShadowColor = opaqueShadowColor
    view.outlineAmbientShadowColor = opaqueShadowColor
}
