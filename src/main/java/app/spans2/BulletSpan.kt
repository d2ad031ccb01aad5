/*
 * Leading-margin span that draws a bullet on the first line of its paragraph. It sets the paint
 * from drawStyle, optionally overrides alpha, and packs the offsets into one Long for
 * DrawBulletAction. The bullet is drawn only on the line where the span starts, and both style and
 * alpha are restored after drawing.
 */
package app.spans2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.abs
import kotlin.math.round
import n2.e1_2
import p2.e_2
import p2.g_2
import p2.h_2

class BulletSpan(val spanStyle: e1_2, val offsetX: Float, val offsetY: Float, indentOffset: Float, val alpha: Float, val drawStyle: e_2, val brush: k4.c_2, leadingWidthPx: Float) : LeadingMarginSpan {

    val indent = l90.b_2.b(offsetX + indentOffset)
    val leadingWidth = l90.b_2.b(leadingWidthPx) - indent

    /**
     * A margin is reserved only when leadingWidth is negative: if l90.b_2.b gives 10 for the
     * indent sum and 4 for leadingWidthPx, leadingWidth is -6 and the margin is 6.
     */
    override fun getLeadingMargin(isFirstLine: Boolean) = if (leadingWidth >= 0) 0 else abs(leadingWidth)

    override fun drawLeadingMargin(canvas: Canvas?,
        paint: Paint?,
        left: Int,
        leftAdj: Int,
        top: Int,
        right: Int,
        bottom: Int,
        text: CharSequence?,
        lineStart: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        canvas ?: return
        // This is the vertical centre of the line, so top 10 and bottom 30 give 20.
        val y = (top + bottom) / 2f
        // With left 5 and indent 8 the result would be -3, so it is clamped to 0.
        val left = (left - indent).takeIf { it >= 0 } ?: 0
        if ((text as Spanned).getSpanStart(this) != lineStart || paint == null) return
        val prevStyle = paint.style
        when (drawStyle) {
            g_2 -> paint.style = Paint.Style.FILL
            is h_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.a
                paint.strokeMiter = drawStyle.b
                // Unknown cap or join codes fall back to BUTT and MITER.
                paint.strokeCap = when (drawStyle.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                paint.strokeJoin = when (drawStyle.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.pathEffect =
                    drawStyle.e?.let { (it as n2.l_2).a }
            }
        }
        // offsetX in the high 32 bits, offsetY in the low 32 bits
        val packedOffset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
        val drawBulletAction = DrawBulletAction(this,
            packedOffset,
            leftAdj,
            canvas,
            paint,
            left,
            y)
        // NaN keeps the paint's own alpha; otherwise 0.5 becomes 128, because round sends ties to
        // the even integer.
        if (!alpha.isNaN()) {
            val prevAlpha = paint.alpha
            paint.alpha = round(alpha * 255).toInt()
            drawBulletAction.invoke()
            paint.alpha = prevAlpha
        } else {
            drawBulletAction()
        }
        paint.style = prevStyle
    }
}
