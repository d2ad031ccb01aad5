package app.color

import android.content.res.ColorStateList
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * kind picks what zza returns: 5 reads M(), 6 reads x(), anything else reads c0().
 */
class SharedHelpers(val kind: Int) : og.d0_2<Any?> {
    override fun zza(): Any? =
        when (kind) {
          5 -> {
            // Touching the flag list makes sure it is initialized first
            og.i0_2.a
            // Converted to Int so callers receive the same type as kind 7.
            fg.d5_2.b.get().M().toInt()
          }
          6 -> {
            og.i0_2.a
            fg.d5_2.b.get().x()
          }
          else -> {
            og.i0_2.a
            fg.d5_2.b.get().c0().toInt()
          }
        }

    companion object {
        /**
         * Shared instances; kind 7 takes the else branch.
         */
        @JvmField
        val intFlagSource = SharedHelpers(5)
        @JvmField
        val valueFlagSource = SharedHelpers(6)
        @JvmField
        val secondIntFlagSource = SharedHelpers(7)

        @JvmStatic
        fun createEmptyState(): CompletableDeferred<Any?> {
            // Each call returns a new, not yet completed deferred.
            return CompletableDeferred()
        }

        @JvmStatic
        fun ensureJsonEncoder(encoder: Encoder) {
            // Any format other than Json fails with IllegalStateException.
            if (encoder !is JsonEncoder) {
                error("This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}")
            }
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder =
            decoder as? JsonDecoder ?: run {
                error("This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}")
            }

        /**
         * The range is half-open, e.g. (5, 5) gives "Random range is empty: [5, 5)."
         */
        @JvmStatic
        fun randomRangeError(from: Number, until: Number): String =
            "Random range is empty: [$from, $until)."

        /**
         * Inline and reified so typeOf can capture T at the call site.
         */
        @JvmStatic
        inline fun <reified T : Any> createTypedConfiguration(
            name: String,
            noinline createConfiguration: () -> T,
            noinline body: (Any?) -> Unit
        ): p70.c_2<T> {
            val plugin = p70.c_2<T>()
            plugin.a = createConfiguration
            plugin.b = body
            val instanceClass = p70.d_2::class
            var instanceType: KType? = null
            try {
                // If this throws, instanceType stays null and only the class is passed on.
                instanceType = typeOf<p70.d_2<T>>()
            } catch (e: Throwable) {
                // The full type is optional; the class alone is kept
            }
            plugin.c = d80.a_2(name, k80.a_2(instanceClass, instanceType))
            return plugin
        }

        @JvmStatic
        fun drawChildren(
            widget: r3.q_2,
            canvas: n2.x_2,
            paint: n2.v_2,
            alpha: Float,
            text: n2.d1_2,
            glyph: c4.i_2,
            cacheKeys: p2.e_2
        ) {
            // Children are drawn in list order, and canvas.f runs after each one, so its effect
            // carries over to the next child.
            for (child in widget.h) {
                child.a.j(canvas, paint, alpha, text, glyph, cacheKeys)
                canvas.f(0f, child.a.c())
            }
        }

        @JvmStatic
        fun createColorStateList(unchecked: Int, checked: Int): ColorStateList {
            // Index 0 is the unchecked colour and index 1 the checked one, matching the state
            // rows.
            val colors = intArrayOf(unchecked, checked)
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun isDarkMode(r: Resources): Boolean {
            // Keeps only the night bits of uiMode.
            val uiMode = r.configuration.uiMode and UI_MODE_NIGHT_MASK
            // True only for UI_MODE_NIGHT_YES; an undefined night mode counts as light.
            return uiMode != UI_MODE_NIGHT_NO && uiMode == UI_MODE_NIGHT_YES
        }

        /**
         * Case-sensitive, so only lowercase "https" and "wss" count.
         */
        @JvmStatic
        val w70.j0_2.isSecureScheme: Boolean
            get() = name == "https" || name == "wss"

        @JvmStatic
        fun logTypeMismatch(expectedClass: Class<*>, obj: Any?, logger: q80.l0_2) {
            // A null object is logged under the name "Hint".
            logger.d(
                q80.k5.DEBUG,
                "%s is not %s",
                if (obj != null) obj.javaClass.canonicalName else "Hint",
                expectedClass.canonicalName
            )
        }

        // Parses "#RRGGBBAA" into an ARGB int
        @JvmStatic
        fun parseRgbaColor(hex: String): Int {
            // The leading '#' is optional, since the length check runs after it is removed.
            val cleanHex = hex.removePrefix("#")
            if (cleanHex.length != 8) throw IllegalArgumentException("Invalid RGBA string format.")
            // A non-hex pair throws NumberFormatException.
            val red = cleanHex.substring(0, 2).toInt(16)
            val green = cleanHex.substring(2, 4).toInt(16)
            val blue = cleanHex.substring(4, 6).toInt(16)
            val alpha = cleanHex.substring(6, 8).toInt(16)
            // Moves alpha to the top byte, e.g. "#FF000080" gives 0x80FF0000; alpha of 0x80 or
            // more yields a negative Int.
            return alpha shl 24 or (red shl 16) or (green shl 8) or blue
        }

    }
}
