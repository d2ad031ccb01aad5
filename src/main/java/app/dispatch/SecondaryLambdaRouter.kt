/*
 * Chooses among seventeen numbered one-argument branches plus a Map fallback, using a caseId fixed
 * at construction. Several branches only cast their argument and return Unit, so they accept null
 * or a value of the expected type and throw ClassCastException otherwise. The rest forward the
 * argument, rebuild values from it, or update an animation object's fields in place.
 */
package app.dispatch

import com.dranotix.tickets.event_tickets.MFAActivityResultLauncher
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onCompleteStateSelectionChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onConfirmedWithDependantsPreviewEvent
import com.dranotix.tickets.transfer.EventListItemUI
import java.util.ArrayList
import kotlin.math.roundToLong

class SecondaryLambdaRouter(val caseId: Int) : (Any?) -> Any? {

    // Always selects case 11; both arguments are ignored
    constructor(caseId: Int, owner: p0.x_2) : this(11)
    
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> return onConfirmedWithDependantsPreviewEvent(p as AssignSenderEvents)

            1 -> {
                val modifierElement = p as androidx.compose.ui.Modifier.b_2
                // Compares the exact runtime class name, so a subclass or any other element type
                // returns false.
                return modifierElement::class.java.name.equals("androidx.compose.animation.SizeAnimationModifierElement")
            }

            2 -> {
                val coroutineAnimation = p as f0.g1_2
                val oldValue = coroutineAnimation.f
                coroutineAnimation.h?.let {
                    it.d(coroutineAnimation, f0.h2_2.a, coroutineAnimation.g)
                }
                val newValue = coroutineAnimation.f
                // f is read before and after calling h's d, and the rest of the branch runs only
                // when that call changed f.
                if (oldValue == newValue) {
                    return Unit
                }
                val timedValue = coroutineAnimation.o
                if (timedValue != null) {
                    // If o.a exceeds the new value, k() is called; otherwise the new value is
                    // copied into o.g.
                    if (timedValue.a > newValue) {
                        coroutineAnimation.k()
                    } else {
                        timedValue.g = newValue
                        if (timedValue.b == null) {
                            // h is set only while o.b is null; with o.e.a(0) = 0.25 and f = 400 it
                            // becomes round(0.75 * 400) = 300.
                            timedValue.h = ((1.0 - timedValue.e.a(0)) * coroutineAnimation.f).roundToLong()
                        }
                    }
                } else if (newValue != 0L) {
                    // With no o, n() is called only for a non-zero new value.
                    coroutineAnimation.n()
                }
                return Unit
            }

            3 -> {
                val boundsInParent = p as f0.r_2
                return m2.d_2(
                    boundsInParent.a,
                    boundsInParent.b,
                    boundsInParent.c,
                    boundsInParent.d
                )
            }

            4 -> {
                // Only checks that the argument is null or a List; the value is otherwise ignored.
                p as List<*>?
                return Unit
            }

            5 -> {
                // Returns the same object after the cast, acting as an identity function typed to
                // hb.b_2.
                val item = p as hb.b_2
                return item
            }

            6 -> {
                return TmxEventListAdapter.matchesEventListItem(p as EventListItemUI)
            }

            7 -> {
                val semantics = p as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                o3.h0_2.b(semantics)
                return Unit
            }

            8 -> {
                p as e3.w1_2.a_2?
                return Unit
            }

            9 -> {
                p as r3.k0_2?
                return Unit
            }

            10 -> {
                val builder = p as p70.b_2
                val plugin = o70.`g0_2$a`(builder, null)
                builder.a(o70.j1_2.a, plugin)
                return Unit
            }

            11 -> {
                p as r0.q0_2.c_2?
                return Unit
            }

            12 -> {
                val rect = p as r3.s_2
                return c0.i_2.d(StringBuilder("[").append(rect.b).append(", "), rect.c, ')')
            }

            13 -> {
                val configs = p as List<*>
                // Capacity is preset to the input size, and entries are restored in order, so
                // output index i matches input index i.
                val result = ArrayList<androidx.compose.ui.text.AnnotatedString.c_2>(configs.size)
                for (config in configs) {
                    val saver = r3.c0_2.b_5
                    // A false or null entry is not restored and fails the non-null check
                    @Suppress("UNCHECKED_CAST")
                    val restored = if (config != false && config != null) (saver.b as (Any?) -> Any?).invoke(config) as androidx.compose.ui.text.AnnotatedString.c_2 else null
                    result.add(restored!!)
                }
                return result
            }

            14 -> {
                // A null argument throws NullPointerException at !! before r3.s0_2 is constructed.
                return r3.s0_2((p as String?)!!)
            }

            15 -> {
                p as androidx.compose.ui.text.input.TextFieldValue?
                return Unit
            }

            16 -> {
                return MFAActivityResultLauncher.defaultSuccessCallback(p as String)
            }

            else -> {
                // Any caseId outside 0 to 16 lands here and requires a Map argument.
                return onCompleteStateSelectionChanged(p as Map<*, *>)
            }
        }
    }
}
