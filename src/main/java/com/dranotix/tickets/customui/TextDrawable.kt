/*
 * Renders a string as bold, centred text on a transparent square bitmap and wraps it as a
 * drawable. Sizes are in pixels.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

internal data class TextDrawable(
    private val context: Context,
    private val text: String,
    @ColorInt
    private val textColor: Int = Color.WHITE,
    private val size: Int,
    private val textSize: Float = 24f
) {
    fun toDrawable(): Drawable {
        // The drawable is size by size pixels, so size must be positive.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = textColor
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.DEFAULT_BOLD
        // With CENTER alignment, x is the horizontal centre of the text.
        val x = size / 2f
        // Ascent is negative, so this shifts the baseline down by half the glyph height. Example:
        // size 48, ascent -22 and descent 6 give 24 - (-16 / 2) = 32.
        val y = size / 2f - ((paint.descent() + paint.ascent()) / 2)
        canvas.drawText(text, x, y, paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
