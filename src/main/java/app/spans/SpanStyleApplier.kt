/*
 * Turns packed text units into pixel values and attaches Android spans for color, size and locale
 * over a character range. Both resolve functions branch on the unit type taken from the packed
 * value. Absolute units are converted through BrushSpec, relative units multiply a base size, and
 * any other type yields NaN. Each setter adds at most one span, marked exclusive at both ends, so
 * text inserted at the range edges is not covered.
 */
package app.spans

import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import locales.LocaleListHolder
import platform.PlatformUtils
import units.BrushSpec
import units.TextUnit
import units.TextUnitType
import kotlin.math.roundToInt

object SpanStyleApplier {

    // Packed unit types: absolute (scaled by density) and relative to the font size
    private const val SP_UNIT_TYPE = 4294967296L
    private const val EM_UNIT_TYPE = 8589934592L

    fun resolveTextSize(composeTextSize: Long, androidTextSize: Float, toSpScale: BrushSpec): Float {
        return when {
            // An unspecified size keeps the Android size. For a relative size of 1.5 over 20 px,
            // the result is 20 × 1.5 = 30.
            TextUnit.equalsPacked(composeTextSize, TextUnit.Unspecified) -> androidTextSize
            TextUnitType.equalsPacked(TextUnit.typeOf(composeTextSize), SP_UNIT_TYPE) ->
                toSpScale.toPx(composeTextSize)
            TextUnitType.equalsPacked(TextUnit.typeOf(composeTextSize), EM_UNIT_TYPE) ->
                androidTextSize * TextUnit.rawValue(composeTextSize)
            else -> Float.NaN
        }
    }

    fun resolveLetterSpacing(letterSpacing: Long, textSize: Float, toSpScale: BrushSpec): Float {
        return when {
            TextUnitType.equalsPacked(TextUnit.typeOf(letterSpacing), SP_UNIT_TYPE) ->
                if (toSpScale.fontScale() > 1.05) {
                    textSize * (TextUnit.rawValue(letterSpacing)
                        .div(TextUnit.rawValue(toSpScale.toSp(textSize))))
                } else {
                    toSpScale.toPx(letterSpacing)
                }
            // Relative spacing multiplies the text size; 0.1 over 20 px gives 2 px.
            TextUnitType.equalsPacked(TextUnit.typeOf(letterSpacing), EM_UNIT_TYPE) ->
                textSize * TextUnit.rawValue(letterSpacing)
            else -> Float.NaN
        }
    }

    fun setColorSpan(
        spannableText: Spannable,
        color: Long,
        startProcessing: Int,
        endProcessing: Int
    ) = when {
        // No span is added when the packed color equals 16L.
        color != 16L ->
            spannableText.setSpan(
                ForegroundColorSpan(PlatformUtils.toArgb(color)),
                startProcessing,
                endProcessing,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        else -> Unit
    }

    fun setSizeSpan(
        spannableText: Spannable,
        textSize: Long,
        toSpScale: BrushSpec,
        startProcessing: Int,
        endProcessing: Int
    ) = when {
        // Absolute sizes become a pixel size rounded to the nearest Int. The false flag tells
        // AbsoluteSizeSpan the size is in pixels, not dips.
        TextUnitType.equalsPacked(TextUnit.typeOf(textSize), SP_UNIT_TYPE) ->
            spannableText.setSpan(
                AbsoluteSizeSpan(toSpScale.toPx(textSize).roundToInt(), false),
                startProcessing,
                endProcessing,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // Relative sizes become a RelativeSizeSpan that scales the surrounding text by the raw
        // factor; other unit types add no span.
        TextUnitType.equalsPacked(TextUnit.typeOf(textSize), EM_UNIT_TYPE) ->
            spannableText.setSpan(
                RelativeSizeSpan(TextUnit.rawValue(textSize)),
                startProcessing,
                endProcessing,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        else -> Unit
    }

    fun setLocaleSpan(
        spannableText: Spannable,
        locales: LocaleListHolder?,
        startProcessing: Int,
        endProcessing: Int
    ) {
        // A null holder adds nothing. Otherwise each held locale is unwrapped and kept in its
        // original order in the LocaleList.
        locales?.let {
            spannableText.setSpan(
                LocaleSpan(LocaleList(*locales.localeList.map { it.locale }.toTypedArray())),
                startProcessing,
                endProcessing,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
