/*
 * A painter that draws nothing and only reports an intrinsic size. That size carries an aspect
 * ratio when one is given.
 */
package com.allevan.leapmobile.lorroren.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class RatioPainter(val ratio: Float?) : Painter() {

    override val intrinsicSize: Size
        get() {
            return if (ratio != null) {
                // The height is fixed at 1000, so a ratio of 1.5 gives a 1500 by 1000 size; a null
                // ratio reports no intrinsic size.
                Size(this.ratio * 1000, 1000f)
            } else {
                Size.Unspecified
            }
        }

    override fun DrawScope.onDraw() {}
}
