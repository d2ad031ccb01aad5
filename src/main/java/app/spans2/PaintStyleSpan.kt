/*
 * Character span that turns drawStyle into paint settings: g_2 gives a filled paint, and h_2 gives
 * a stroked paint with its width, miter, join, cap and optional path effect.
 */
package app.spans2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import p2.e_2
import p2.g_2
import p2.h_2

class PaintStyleSpan(val drawStyle: e_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return
        when (drawStyle) {
            g_2 -> paint.style = Paint.Style.FILL
            is h_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.a
                paint.strokeMiter = drawStyle.b
                // Codes 0 to 2 select an enum value, and any other code falls back to MITER or
                // BUTT.
                paint.strokeJoin = when (drawStyle.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (drawStyle.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null h_2.e clears any existing path effect, because the assignment still runs
                // with null.
                paint.pathEffect =
                    drawStyle.e?.let { (it as n2.l_2).a }
            }
        }
    }
}
