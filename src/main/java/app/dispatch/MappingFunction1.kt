/*
 * Works as a one-argument mapping function whose branch is fixed by the construction-time kind;
 * each call casts the input and converts it. Examples are rewriting a map entry's key, joining a
 * pair into text, restoring a list of locales, or filtering the text-processing activities visible
 * to a Context. Any kind other than 0 to 12 takes the Context branch.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.collections.MapEntry
import app.di.DiEntry
import app.functions.FloatHolder
import app.locale.LocaleItem
import app.locale.LocaleListHolder
import app.text.wrapString
import app.textlayout.ComposeHelper
import app.textlayout.ComposeReceiver
import com.dranotix.purchase.internal.util.LinkUrlBuilder
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.K
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.b
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.l
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.W
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.g

@Suppress("UNCHECKED_CAST")
class MappingFunction1(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return g(input as String)
            1 -> return W(input as String)
            2 -> return (input as DiEntry).provider
            3 -> {
                val entry = input as Map.Entry<*, *>
                // Only the key is wrapped; the value passes through unchanged, and a non-String
                // key throws ClassCastException.
                val key = entry.key as String
                return MapEntry(key.wrapString(), entry.value)
            }
            // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            4 -> return (input as FloatHolder).value.toInt()
            5 -> return LinkUrlBuilder.a(input as Map.Entry<String, String?>)
            // Every element must restore to a non-null LocaleItem: a false or null element, or a
            // null result from the saver's restore function, fails the !! check with
            // NullPointerException.
            6 -> return LocaleListHolder((input as List<Any?>).map { param ->
                (if (param == false || param == null) null else ((ComposeHelper.localeSaver.b as (Any) -> Any?).invoke(param) as LocaleItem?))!!
            })
            // Acts as a predicate that is true for every character except a double quote.
            7 -> return (input as Char) != '"'
            8 -> {
                val pair = input as Pair<*, *>
                val first = pair.first as String
                // A pair of "a" and 1 gives "a=1"; a pair of "a" and null gives just "a".
                return (pair.second != null).let { flag -> if (flag) first.plus("=").plus(pair.second) else first }
            }
            9 -> { input as ComposeReceiver; return Unit }
            10 -> return b(input as List<*>)
            11 -> return l(input as List<*>)
            12 -> return K(input as Boolean)
            else -> return (input as Context).let { context ->
                // text processing activities of this app, or exported ones this app may start
                context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0).filter { info ->
                    context.packageName == info.activityInfo.packageName || (
                            info.activityInfo.exported &&
                                    ((info.activityInfo.permission == null) || (context.checkSelfPermission(info.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                    )
                }
            }
        }
    }
}
