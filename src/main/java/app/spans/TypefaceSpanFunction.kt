/*
 * Resolves a Typeface for a span style and attaches it as a CustomTypefaceSpan over p2 to p3. A
 * missing style, weight or stretch falls back to Normal, 0 or 65535 before loading.
 */
package app.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import deferred.FontResolver
import fonts.FontLoadResult
import fonts.FontStyle
import provider2.CombinedProvider
import textspans.CustomTypefaceSpan
import textstyle.SpanStyleData

class TypefaceSpanFunction(
    val spannableText: Spannable,
    val fontResolver: FontResolver
) : Function3<SpanStyleData, Int, Int, Unit> {
    override fun invoke(p1: SpanStyleData, p2: Int, p3: Int) {
        val fontFamily = p1.fontFamily
        val fontStyle = p1.fontStyle ?: FontStyle.Normal
        val fontWeight = p1.fontWeight?.weight ?: 0
        val fontStretch = p1.fontStretch?.value ?: 65535
        val loadResult = fontResolver.context.loader.load(
            fontFamily,
            fontStyle,
            fontWeight,
            fontStretch
        )
        // On any result other than FontLoadSuccess, the load result is combined in front of the
        // resolver's current chain, and that combination replaces the stored chain. Its expected
        // value is then used as the typeface, so each such load adds one more layer to the chain.
        val typeface = if (loadResult !is FontLoadResult.FontLoadSuccess) {
            val previousProvider = fontResolver.context.chain
            fontResolver.context.chain = CombinedProvider(
                loadResult,
                previousProvider
            )
            fontResolver.context.chain.expectedValue as Typeface
        } else {
            loadResult.typeface as Typeface
        }
        spannableText.setSpan(
            CustomTypefaceSpan(
                typeface
            ),
            p2,
            p3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
