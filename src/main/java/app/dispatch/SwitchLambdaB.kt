/*
 * Dispatches on caseIndex in the same way as SwitchLambdaA, with cases 0 to 12 and a fallback
 * branch. Each call casts the argument and then forwards it, builds a value, or applies semantics
 * properties and returns Unit. Case 1 is the inverse of SwitchLambdaA case 2. It packs two float
 * bit patterns back into one Long.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import com.dranotix.authenticationsdk.internal.terms.GetLocale
import com.dranotix.tickets.event_tickets.ArchticsTicketsFetcher
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.OrdersButtonHandler
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onCompletedPreviewEvent
import java.util.Locale
import androidx.compose.ui.geometry.Offset
class SwitchLambdaB(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> onCompletedPreviewEvent(arg as AssignSenderEvents)
        // v.a's bits fill the high half and v.b's the low half. The mask stops sign extension.
        // Without it, v.b = -1.0f (0xBF800000) would widen to 0xFFFFFFFFBF800000 and overwrite the
        // high half.
        1 -> run { val v = arg as f0.p_2; Offset((java.lang.Float.floatToRawIntBits(v.a).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(v.b).toLong() and 0xFFFFFFFFL)) }
        2 -> run { (arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver).a(o3.d0_2.c_4, o3.k_2.b); Unit }
        3 -> run { o3.h0_2.j(arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver, 0); Unit }
        4 -> run { val b = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver; b.a(o3.d0_2.y, Unit); Unit }
        5 -> run {
            val builder = arg as p70.b_2
            builder.b as o70.e1_2
            // The warning is logged on every invocation. The cast of builder.b on the previous
            // line only checks its type.
            o70.q_2.a()
                .warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
            Unit
        }
        // A Context that is not an Activity gives null rather than throwing.
        6 -> run { val context = arg as Context; context as? Activity }
        7 -> run { arg as e0.g_2; e0.v_2.a(f0.m_2.d(700, 6, null), 2) }
        8 -> c4.h_2(arg as Int)
        9 -> GetLocale.getLanguage(arg as Locale)
        // A null from j.c() gives null. Otherwise the width runs from the low 32 bits of j.f to
        // the bound. For example, bound 10 and low bits 4 give w3.j_2(0, 6).
        10 -> run { val j: i1.k_2 = arg as i1.j1_2; val bound = j.c(); if (bound == null) null else w3.j_2(0, bound.toInt() - (j.f and 0xFFFFFFFFL).toInt()) }
        11 -> ArchticsTicketsFetcher.toTicketsError(arg as String)
        12 -> OrdersButtonHandler.mapOrder(arg as OrderData)
        else -> run { o3.h0_2.c(arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver); Unit }
    }
}
