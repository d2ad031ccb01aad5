/*
 * Works as a zero-argument function that captures a payload and a kind; each call casts the
 * payload for that kind and acts on it, so repeated calls read the payload's current state. Kinds
 * 1 and 8 clear a flag and return Unit, and kinds 2 and 9 flush or dismiss and return true. Other
 * kinds construct repositories, DAOs or values. Kind 10 turns anchor positions into a clamped
 * progress fraction, and kind 11 builds one matching regex per query parameter of a route
 * template. Any kind other than 0 to 19 takes the last branch.
 */
package app.dispatch

import android.net.Uri
import androidx.work.impl.WorkDatabase_Impl
import app.callbacks.CallbackHolder
import app.compose.view.ShimmerState
import config.AppConfig
import app.content.manager.ContentManager
import app.deeplink.RouteTemplate
import app.flow.SettableFlag
import app.functions.FlagHolder
import app.geometry.Offset
import app.model.ModelHolder
import app.resolution.TypeKey
import app.shimmer.ShimmerHost
import app.stage.StageRepositoryImpl
import app.state.ComposeState
import app.storage.KClassRef
import app.swipe.ContentTemplateState
import app.tickets.ContentHolder
import app.ui.compose.ComposeDialog
import app.units.ValueHolder
import app.units.ValueProvider
import app.workdb.WorkDatabaseDao
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.content.ota.OTAContent
import com.allevan.leapmobile.event.dao.EventDatabase_Impl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.H
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.transfer.TmxTransferDialogModel
import java.time.ZonedDateTime
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
class SwitchFunction0(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return H(payload as (Any?) -> Any?)
            1 -> {
                (payload as FlagHolder).enabled = false
                return Unit
            }
            2 -> {
                (payload as CallbackHolder).dispatcher.flush()
                return true
            }
            3 -> return CheckoutViewModel.e(payload as CheckoutViewModel)
            4 -> return StageRepositoryImpl(payload as EventDatabase_Impl)
            5 -> {
                // The shimmer state may be null, in which case the unspecified fallback below is
                // used.
                val state = ((payload as ShimmerHost).stateHolder as ComposeState).value as ShimmerState?
                // 0x7FC000007FC00000 is the packed "unspecified" position
                return Offset(state?.positionInWindow(0L) ?: 0x7FC000007FC00000L)
            }
            6 -> return LegacySendSellButtonsModuleTransferFlowTypeUseCase.a(payload as LegacySendSellButtonsModuleTransferFlowTypeUseCase)
            7 -> return WorkDatabaseDao(payload as WorkDatabase_Impl)
            8 -> {
                (payload as SettableFlag).set(false)
                return Unit
            }
            9 -> {
                (payload as ComposeDialog).dismiss()
                return true
            }
            10 -> {
                val state = payload as ContentTemplateState
                val start = state.anchors().positionOf((state.currentState as ComposeState).value)
                // For example, start 0, target 200 and offset 50 give 50 / 200 = 0.25; a negative
                // distance, such as start 200, target 0 and offset 150, also gives 0.25.
                val distance = state.anchors().positionOf(state.targetState.value) - start
                val abs = Math.abs(distance)
                val fraction: Float
                // progress between the current and the target anchor, clamped to [0, 1]
                if (!abs.isNaN() && abs > 1.0E-6f) {
                    val d = (state.offset() - start) / distance
                    fraction = if (d < 1.0E-6f) 0f else if (d > 0.999999f) 1f else d
                } else {
                    // When both anchors coincide or the distance is NaN, the division is skipped
                    // and progress counts as complete.
                    fraction = 1f
                }
                return fraction
            }
            11 -> {
                val template = payload as RouteTemplate
                val path = template.path
                // The LinkedHashMap keeps parameters in the order the parsed Uri reports them; the
                // map stays empty when strictState is false.
                val map = linkedMapOf<String, RouteTemplate.Parts>()
                if (template.strictState.value as Boolean) {
                    val uri = Uri.parse(path)
                    val queryParameterNames = uri.queryParameterNames
                    queryParameterNames.forEach { paramName ->
                        val builder = StringBuilder()
                        val queryParameters: List<String> = uri.getQueryParameters(paramName)
                        // A name present more than once in the path throws
                        // IllegalArgumentException.
                        if (queryParameters.size <= 1) {
                            val singleOrNull = queryParameters.singleOrNull()
                            // With no value, the parameter name itself is scanned as the pattern
                            // and the template's optionalFlag is set.
                            val paramValue = singleOrNull ?: let {
                                template.optionalFlag = true
                                paramName
                            }
                            var match: MatchResult? = RouteTemplate.queryPattern.find(paramValue, 0)
                            val queryParam: RouteTemplate.Parts = RouteTemplate.Parts()
                            var i = 0
                            // Each placeholder match adds its first group to parts and becomes a
                            // lazy, optional capture group, with any literal text before it
                            // quoted; one placeholder at the start followed by the text -x becomes
                            // ([\s\S]+?)? then the quoted -x then $.
                            while (match != null) {
                                val group: MatchGroup = match.groups[1]!!
                                val name: String = group.value
                                queryParam.parts.add(name)
                                if (match.range.first > i) {
                                    val literal: String = paramValue.substring(i, match.range.first)
                                    builder.append(Pattern.quote(literal))
                                }
                                builder.append("([\\s\\S]+?)?")
                                // range.last is inclusive, so the scan resumes one character past
                                // the match.
                                i = match.range.last + 1
                                match = match.next()
                            }
                            if (i < paramValue.length) {
                                val rest: String = paramValue.substring(i)
                                builder.append(Pattern.quote(rest))
                            }
                            // The $ anchors the pattern at the end of the value, so trailing
                            // literal text must match as well.
                            builder.append("$")
                            queryParam.regex = RouteTemplate.compilePattern(builder.toString())
                            map.put(paramName, queryParam)
                        } else {
                            throw IllegalArgumentException("Query parameter $paramName must only be present once in $path. To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance.".toString())
                        }
                    }
                }
                return map
            }
            12 -> return (payload as ContentHolder).provider.provide()
            13 -> {
                // The instance looked up for the class must be a ContentManager; with no default
                // content the result is unavailable.
                val content: Content? = (TypeKey.getInstance((payload as KClassRef).klass) as ContentManager).defaultContent
                if (content != null) {
                    // Draft content gets a suffix, so version 12 as a draft reads "12 (draft)".
                    return content.version + if (content.type == OTAContent.Status.Draft) " (draft)" else ""
                }
                return "unavailable"
            }
            14 -> return (payload as ModelHolder).buildValue()
            // The current time is read in the configured zone on every call.
            15 -> return ZonedDateTime.now((payload as AppConfig).zone)
            16 -> return TmxTransferDialogModel.b(payload as TmxTransferDialogModel)
            // value() is called on every invoke, giving a new holder each time.
            17 -> return ValueHolder((payload as ValueProvider).value())
            18 -> return EventTicketsListView.B(payload as EventTicketsListView)
            19 -> return TmxTicketsLoadingView.F(payload as TmxTicketsLoadingView)
            else -> return TmxTicketsPagerView.Z(payload as TmxTicketsPagerView)
        }
    }
}
