package animation

import android.animation.ValueAnimator
import android.graphics.Color

/**
 * How a [ShimmerDrawable] sweeps: a gradient of four [colors] at [positions] crossing the drawable
 * in [duration] ms, then waiting [repeatDelay] ms, [repeatCount] times (infinite by default).
 */
class ShimmerSettings {
    val colors = intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.TRANSPARENT)
    val positions = FloatArray(4)
    var useAlphaMask = true
    var autoStart = true
    var intensity = 0f
    var spread = 0.5f
    var duration = 1000L
    var repeatDelay = 0L
    var repeatCount = ValueAnimator.INFINITE
    var repeatMode = ValueAnimator.RESTART

    /** Starts from the default settings; the caller sets the fields it needs on [settings]. */
    class Builder {
        val settings = ShimmerSettings()
    }
}
