/*
 * Each instance is a one-argument function whose behaviour is fixed by caseIndex when it is built.
 * invoke casts the argument to the type its case expects. It then forwards the value to a helper,
 * rebuilds a value from it, or returns a fixed result after the cast. Any index other than 0 to 11
 * takes the last branch. An argument of the wrong type makes the cast throw ClassCastException.
 */
package app.dispatch

import androidx.emoji2.text.d_2
import com.dranotix.purchase.internal.extension.parseQueryPair
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.tickets.event_tickets.OneByOneHostTicketsFetcherRepo
import com.dranotix.tickets.login.ApigeeResponseMapper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onWithIconTicketsChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.handleConfirmedAssigneeText

class SwitchLambdaA(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> handleConfirmedAssigneeText(arg as String)
        1 -> parseQueryPair(arg as String)
        // The 64-bit field a holds the raw bits of two floats: the high 32 bits are the first and
        // the low 32 bits the second. For example, 0x3F800000_40000000 gives 1.0f and 2.0f.
        2 -> run { val v = arg as m2.f_2; f0.p_2(Float.fromBits((v.a shr 32).toInt()), Float.fromBits((v.a and 0xFFFFFFFFL).toInt())) }
        3 -> GlobalCheckoutUrlUseCase.formatQueryParam(arg as Map.Entry<*, *>)
        4 -> ApigeeResponseMapper.joinWithCommaForAttractions(arg as String)
        // The cast only checks the type. The result is always Unit.
        5 -> run { arg as e3.w1_2.a_2; Unit }
        // The field value that is read is discarded, so this case always returns -1.
        6 -> run { arg as Int; q0.p0_2.a; -1 }
        7 -> run {
            // Restores the saved parts in order: alignment, trim, mode
            val args = arg as List<Any>
            // The list needs at least three elements, or indexing throws.
            val first: Any? = args[0]
            // The !! throws NullPointerException when the element is null or the mapping yields
            // null. The same rule applies to the next two parts.
            val alignment = (if (first != null) r3.c0_2.B.b.invoke(first) as c4.f_2.a_2? else null)!!
            val second: Any? = args[1]
            val trim = (if (second != null) r3.c0_2.C.b.invoke(second) as c4.f_2.c_2? else null)!!
            val third: Any? = args[2]
            val mode = (if (third != null) r3.c0_2.D.b.invoke(third) as c4.f_2.b_2? else null)!!
            // The constructor takes trim's value first and alignment's second, which is not the
            // order in which the list is read.
            c4.f_2(trim.a, alignment.a, mode.a)
        }
        8 -> run { arg as r3.k0_2; Unit }
        9 -> run {
            val j: i1.k_2 = arg as i1.j1_2
            val text = j.g.b
            // The low 32 bits of j.f give the end position.
            val end = (j.f and 0xFFFFFFFFL).toInt()
            // Start of the character before the selection end; the emoji helper is tried first
            val offset = if (end > 0) {
                val emoji: d_2? = z90.i0_2.d()
                if (emoji == null) {
                    Character.offsetByCodePoints(text, end, -1)
                } else {
                    // The helper is asked about end - 1, and a negative answer means it found
                    // nothing. Falling back to code points steps back over a surrogate pair as one
                    // character.
                    val found = emoji.b(end - 1, text)
                    if (found < 0) Character.offsetByCodePoints(text, end, -1) else found
                }
            } else {
                -1
            }
            // The width is end minus offset. For example, end 5 with a pair at 3..4 gives offset 3
            // and w3.j_2(2, 0). An end of 0 yields null.
            if (offset != -1) w3.j_2((j.f and 0xFFFFFFFFL).toInt() - offset, 0) else null
        }
        10 -> OneByOneHostTicketsFetcherRepo.ignoreString(arg as String)
        11 -> onWithIconTicketsChanged(arg as List<*>)
        else -> run { o3.h0_2.o(arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver, 1.0f); Unit }
    }
}
