/*
 * Turns one untyped argument into a result by a conversion chosen by typeId, so a single class can
 * stand in for many different (Any?) -> Any? functions. Each branch casts arg to the type it
 * expects and throws ClassCastException for anything else. Ids 0 to 15 each have their own branch,
 * and every other id falls through to the final String branch.
 */
package ticketing.mappers

import com.dranotix.tickets.event_tickets.ArchticsTicketsFetcher
import com.dranotix.tickets.event_tickets.HostTicketsFetcher
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.t
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.G
import app.functions.ValuePair
import app.editor.DefaultLocationSettingsRepository
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import o3.d0_2
import p9.c0_2
import androidx.navigation.compose.ComposeNavigator
import r3.f0_2
import r3.f_2
import r3.l0_2
import r3.m_2
import r3.r0_2
import r3.s0_2
import r3.w_2
import app.image.ImageResult
import javax.net.ssl.HttpsURLConnection

/**
 * typeId is fixed at construction and picks the branch on every call. For example, ResultMapper(4)
 * returns the value of an ImageResult.
 */
class ResultMapper(val typeId: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (typeId) {
        // Ids 0 and 5 take the same argument type and differ only in which object's a() receives
        // it.
        0 -> com.dranotix.purchase.internal.MarketPlaceDI.a(arg as qg0.b_2)
        1 -> t(arg as String)
        2 -> G(arg as AssignSenderEvents)
        3 -> app.di4.ViewState(arg as Map<*, *>)
        4 -> (arg as ImageResult).value
        5 -> com.dranotix.discoveryapi.DiscoveryApiDI.a(arg as qg0.b_2)
        6 -> {
            val pair = arg as ValuePair
            // The mask keeps a negative y from spilling sign bits over x. For example, first 1.6
            // rounds to 2 and second -1.4 rounds to -1, which packs to 0x00000002FFFFFFFF.
            val x = Math.round(pair.first)
            // packs the rounded x into the high and the rounded y into the low 32 bits
            val c = k4.j_2((Math.round(pair.second).toLong() and 0xffffffffL) or (x.toLong() shl 32))
            c
        }
        7 -> {
            // The cast works as a type check: any other type throws, otherwise the result is Unit.
            arg as HttpsURLConnection
            Unit
        }
        8 -> {
            // This is a left fold that starts from the first pair's second element, and each later
            // pair's parts are merged into the accumulator by h_2. The first pair's key is
            // ignored. An empty list throws NoSuchElementException, and a one-element list returns
            // its value unchanged.
            val args = arg as List<Pair<mo.b_2.j_2, mo.b_2>>
            args.drop(1).fold(args.first().second) { r, (s, t) -> mo.b_2.h_2(r, s, t) }
        }
        9 -> {
            (arg as SemanticsPropertyReceiver).a(d0_2.m_3, true)
            Unit
        }
        10 -> (arg as c0_2).c
        11 -> {
            // This throws unless the chained lookups yield a ComposeNavigator.Destination, and the
            // branch then always returns null.
            val destination = ((arg as e0.g_2).a() as p9.t_2).b as ComposeNavigator.Destination
            // walks the destination hierarchy without using its entries
            for (parent in c0_2.a_2.b(destination)) {
            }
            null
        }
        12 -> {
            // args[0] is the text and args[1] is an optional saved link. False or null gives no
            // link, and any other value is restored through the b function of saver i.
            val args = (arg as List<Any?>)
            val annotatedString = args[0] as String
            val item = args[1]
            val saver = r3.c0_2.i
            val link = if (item == false || item == null) null else (saver.b as (Any?) -> Any?).invoke(item) as l0_2
            m_2.b_2(annotatedString, link, null)
        }
        13 -> {
            // Positions 0 to 4 hold type, saved item, start, end and tag, so a shorter list throws
            // IndexOutOfBoundsException. In every typed branch below, a false or null item leaves
            // text null, and the !! then throws NullPointerException.
            val args = (arg as List<Any?>)
            val type = args[0] as f_2
            val start = args[2] as Int
            val end = args[3] as Int
            val tag = args[4] as String
            when (type) {
                f_2.Paragraph -> {
                    val item = args[1]
                    val saver = r3.c0_2.g
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as w_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                f_2.Span -> {
                    val item = args[1]
                    val saver = r3.c0_2.h
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as f0_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                f_2.VerbatimTts -> {
                    val item = args[1]
                    val saver = r3.c0_2.c
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as s0_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                f_2.Url -> {
                    val item = args[1]
                    val saver = r3.c0_2.d
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as r0_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                f_2.Link -> {
                    val item = args[1]
                    val saver = r3.c0_2.e
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as m_2.b_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                f_2.Clickable -> {
                    val item = args[1]
                    val saver = r3.c0_2.f
                    val text = if (item != false && item != null) (saver.b as (Any?) -> Any?).invoke(item) as m_2.a_2 else null
                    androidx.compose.ui.text.AnnotatedString.c_2(text!!, start, end, tag)
                }
                // A String item is stored as a plain String, so it is wrapped directly without a
                // saver.
                f_2.String -> androidx.compose.ui.text.AnnotatedString.c_2(
                    r3.h0_2(args[1] as String),
                    start,
                    end,
                    tag
                )
            }
        }
        14 -> {
            // This subtracts the low 32 bits of obj.value, read as a signed Int, from the current
            // value, and returns null when currentValue() is null. For example, current 10 with
            // low bits 3 gives 7, and low bits 0xFFFFFFFF count as -1, giving 11.
            val obj = arg as DefaultLocationSettingsRepository
            val limit = obj.currentValue()?.let {
                val current = it.toInt()
                val offset = (obj.value and 0xffffffffL).toInt()
                val r = current - offset
                w3.j_2(0, r)
            }
            limit
        }

        // Both id 15 and the fallback take a String, but they pass it to different fetchers.
        15 -> ArchticsTicketsFetcher.c(arg as String)

        else -> HostTicketsFetcher.b(arg as String)
    }
}
