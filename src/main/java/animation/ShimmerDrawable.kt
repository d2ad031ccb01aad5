package animation

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A loading placeholder of [aspectRatio] (width / height; intrinsic height 1000): a gradient
 * ([settings]) swept across it from left to right as [valueAnimator] runs from 0 to 1.
 */
class ShimmerDrawable(private val aspectRatio: Float) : Drawable() {
    var settings: ShimmerSettings? = null
    val paint = Paint().apply { isAntiAlias = true }
    var valueAnimator: ValueAnimator? = null
    val updateListener = InvalidateUpdateListener(this)
    private val shaderMatrix = Matrix()

    /** A gradient from the settings' colors and stops over the drawable's width. */
    fun updateShader() {
        val current = settings ?: return
        val width = bounds.width()
        paint.shader = if (width == 0 || bounds.height() == 0) null else
            LinearGradient(0f, 0f, width.toFloat(), 0f, current.colors, current.positions, Shader.TileMode.CLAMP)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader()
        // Auto-started once it has bounds to sweep.
        valueAnimator?.takeIf { settings?.autoStart == true && !it.isStarted }?.start()
    }

    override fun draw(canvas: Canvas) {
        val shader = paint.shader ?: return
        val animated = valueAnimator?.animatedValue as? Float ?: 0f
        val width = bounds.width().toFloat()
        // From one width left of the bounds to one width right of them.
        shaderMatrix.setTranslate(-width + 2 * width * animated, 0f)
        shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(bounds, paint)
    }

    override fun getIntrinsicWidth(): Int = (aspectRatio * 1000).toInt()

    override fun getIntrinsicHeight(): Int = 1000

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
