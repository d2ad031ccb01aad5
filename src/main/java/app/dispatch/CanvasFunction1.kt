/*
 * Works as a one-argument function whose branch is fixed by the kind passed at construction; each
 * call casts the argument to the type that branch expects and then delegates to another function,
 * wraps the value in a new object, draws a circle, or marks a semantics receiver and returns Unit.
 * Kinds outside 0 to 10 fall to the last branch, which expects a Boolean. An argument of the wrong
 * type for the chosen kind throws ClassCastException.
 */
package app.dispatch

import app.compose.view.PreviewState
import app.drawing.CanvasScope
import app.functions.FloatHolder
import app.locale.LocaleItem
import app.scroll.ScrollRequest
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.storage3.Token
import app.text.wrapString
import app.units.FloatValue
import app.util4.AppUtils
import app.values.ValueSource
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.e
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.b
import java.util.Locale
import v80.s_2

class CanvasFunction1(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return b(input as String)
            1 -> {
                val scope = input as CanvasScope
                val color = AppUtils.shiftLeft32(4290230199L)
                // The size packs two floats into one Long, one in the high 32 bits and one in the
                // low 32; masking with 0x7fffffff clears each sign bit, so a 100 by 60 size gives
                // a radius of 50.
                val size = scope.size()
                // radius is half of the larger side of the packed size
                scope.drawCircle(
                    color,
                    Math.max(
                        Float.fromBits((size shr 32 and 0x7fffffffL).toInt()),
                        Float.fromBits((size and 0x7fffffffL).toInt())
                    ) / 2
                )
                return Unit
            }
            2 -> return (input as String).wrapString()
            3 -> return FloatValue((input as FloatHolder).value)
            // Kinds 4 to 6 only check the argument's type and return Unit, so a mismatched
            // argument still throws.
            4 -> { input as Long; return Unit }
            5 -> { input as ScrollRequest; return Unit }
            6 -> { input as PreviewState.Holder; return Unit }
            7 -> return Locale.forLanguageTag(input as String).also { locale ->
                if (locale.toLanguageTag() == "und") {
                    // Only a warning is printed; the undetermined locale is still wrapped in a
                    // LocaleItem and returned.
                    System.err.println("The language tag $input is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
                }
            }.let { LocaleItem(it) }
            8 -> {
                val pair = input as Pair<*, *>
                val first = pair.first as Collection<*>?
                val second = pair.second as ValueSource?
                return s_2.u0(Token.Group.RangeToken(second), first)
            }
            9 -> return DiscoveryUtils.b(input as String)
            10 -> {
                val receiver = input as SemanticsReceiver
                val key = SemanticsKeys.hidden
                receiver.set(key, Unit)
                return Unit
            }
            else -> return e(input as Boolean)
        }
    }
}
