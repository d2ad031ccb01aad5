/*
 * Records one pointer sample: current and previous time, position and press state, plus pressure,
 * type, scroll delta, scale factor and pan offset. Consumption can be shared through a parent
 * chain, because consume() and isConsumed() recurse to the topmost parent and act only on its
 * flags. This lets several linked changes report one consumed state. The chain must not loop back
 * on itself, or that recursion never ends.
 */
package app.compat

import androidx.compose.ui.geometry.Offset
class PointerInputChange(
    val id: Long,
    val uptimeMillis: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptimeMillis: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    consumed: Boolean,
    val type: Int,
    val scrollDelta: Long,
    val scaleFactor: Float,
    val panOffset: Long
) {
    /**
     * Both flags start from the constructor argument and consume() sets both of them. isConsumed()
     * reports true if either flag is set on the root of the chain.
     */
    var consumed = consumed
    var consumedBefore = consumed

    var historical: List<MoreInfoSecondCallbackAlt>? = null
    var uptimeOffset: Long = 0L
    /**
     * When this is non-null, consume() and isConsumed() defer entirely to it, so this object's own
     * flags are neither read nor written by them.
     */
    var parent: PointerInputChange? = null

    fun consume() {
        val p = parent
        if (p == null) {
            consumed = true
            consumedBefore = true
        } else {
            p.consume()
        }
    }

    fun isConsumed(): Boolean {
        val p = parent
        if (p != null) {
            return p.isConsumed()
        }
        return consumed || consumedBefore
    }

    /**
     * A null historical prints as an empty list. The isConsumed value comes from the chain's root,
     * so it can differ from this object's own flags.
     */
    override fun toString(): String =
        "PointerInputChange(id=${PointerId.describe(id)}, uptimeMillis=$uptimeMillis, " +
            "position=${Offset.g(position)}, pressed=$pressed, pressure=$pressure, " +
            "previousUptimeMillis=$previousUptimeMillis, previousPosition=${Offset.g(previousPosition)}, " +
            "previousPressed=$previousPressed, isConsumed=${isConsumed()}, type=${PointerType.describe(type)}, " +
            "historical=${historical ?: emptyList()}, scrollDelta=${Offset.g(scrollDelta)}, " +
            "scaleFactor=$scaleFactor, panOffset=${Offset.g(panOffset)})"

    /**
     * Always starts unconsumed because it passes false for consumed. It then fills historical and
     * uptimeOffset, which the primary constructor leaves at null and 0.
     */
    constructor(
        id: Long,
        uptimeMillis: Long,
        position: Long,
        pressed: Boolean,
        pressure: Float,
        previousUptimeMillis: Long,
        previousPosition: Long,
        previousPressed: Boolean,
        type: Int,
        historical: List<MoreInfoSecondCallbackAlt>?,
        scrollDelta: Long,
        scaleFactor: Float,
        panOffset: Long,
        uptimeOffset: Long
    ) : this(
        id,
        uptimeMillis,
        position,
        pressed,
        pressure,
        previousUptimeMillis,
        previousPosition,
        previousPressed,
        false,
        type,
        scrollDelta,
        scaleFactor,
        panOffset
    ) {
        this.historical = historical
        this.uptimeOffset = uptimeOffset
    }

    constructor(): this(
        id = 0L,
        uptimeMillis = 0L,
        position = 0L,
        pressed = false,
        pressure = 0.0f,
        previousUptimeMillis = 0L,
        previousPosition = 0L,
        previousPressed = false,
        consumed = false,
        type = 0,
        scrollDelta = 0L,
        scaleFactor = 0.0f,
        panOffset = 0L
    ) {
        throw NullPointerException()
    }

}
