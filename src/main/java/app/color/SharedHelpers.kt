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

/**
 * The app's shared colour and serialization helpers. R8 had merged library members into this
 * class too (a Play services flag reader, a Ktor plugin factory, a Compose vector group's drawing,
 * OkHttp's secure-scheme check, a Sentry log line); those are the libraries' own code and stand
 * there, so only the app's members are kept.
 */
class SharedHelpers {
    companion object {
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
        fun isDarkMode(resources: Resources): Boolean {
            // Keeps only the night bits of uiMode.
            val uiMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
            // True only for UI_MODE_NIGHT_YES; an undefined night mode counts as light.
            return uiMode != UI_MODE_NIGHT_NO && uiMode == UI_MODE_NIGHT_YES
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
