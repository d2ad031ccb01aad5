/*
 * Dispatches on caseIndex in the same way as SwitchLambdaA and SwitchLambdaB, with cases 0 to 15.
 * Any other index returns the length of a CharSequence argument. Cases range from string helpers
 * and tree searches to drawing, configuration building and a database query. The query case
 * prepares and closes its own statement on the connection it is given. The only state held is
 * caseIndex.
 */
package app.dispatch

import androidx.compose.ui.tooling.ComposeViewAdapter
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onListHiddenSelectionChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onSomeTicketsSelectedSelectionChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.applyConfirmedAssigneeText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.entryToText
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.capitalizeWord
import com.dranotix.tickets.transfer.EventListItemUI
import java.util.ArrayList
import androidx.compose.ui.graphics.drawscope.DrawScope
class SwitchLambdaC(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The first argument is dropped, so this constructor behaves exactly like the primary one.
     */
    constructor(ignored: Any?, caseIndex: Int) : this(caseIndex)

    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> applyConfirmedAssigneeText(arg as String)
        1 -> run {
            // The node's g is cast to an Iterable of nodes. With no children, any() yields false.
            val n = arg as i4.e_2
            // A node not named "remember" that the adapter accepts matches; otherwise look for such a "remember" child
            if (n.b == "remember" || !ComposeViewAdapter.c(n)) {
                (n.g as Iterable<i4.e_2>).any { it.b == "remember" && ComposeViewAdapter.c(it) }
            } else {
                true
            }
        }
        // Unlike SwitchLambdaA case 2, each 32-bit half is converted as an integer, not
        // reinterpreted as float bits. For example, 0x00000003_00000005 gives (3.0f, 5.0f).
        2 -> run { val v = (arg as k4.j_2).a; f0.p_2((v shr 32).toInt().toFloat(), (v and 0xFFFFFFFFL).toInt().toFloat()) }
        3 -> run {
            val builder = arg as DrawScope
            // The fifth argument packs 40f into both halves of a Long, in the same way as
            // SwitchLambdaB case 1.
            DrawScope.U(builder, pq.e_2.b(1291845632), 0L, 0L,
                (java.lang.Float.floatToRawIntBits(40f).toLong() shl 32)
                    or (java.lang.Float.floatToRawIntBits(40f).toLong() and 0xFFFFFFFFL), null, 246)
            Unit
        }
        // The cast only checks the type, and the result is always null.
        4 -> run { arg as List<*>; null }
        5 -> (arg as String).capitalizeWord()
        6 -> TmxEventListAdapter.keptFromList(arg as EventListItemUI)
        7 -> run { arg as Long; Unit }
        8 -> run {
            val b = arg as p70.b_2
            val config = b.b as o70.t_2
            // Both collections are copied to lists. The second list is passed twice, to d and to
            // e, under two different keys.
            val first = config.a.toList()
            val second = config.b.toList()
            val flag = config.c
            b.a(p70.i_2.a, o70.u_2.b(flag, null))
            b.a(p70.f_2.a, o70.u_2.c(first, null))
            b.a(o70.d_2.c, o70.u_2.d(second, null))
            b.a(o70.y0_2.a, o70.u_2.e(second, null))
            Unit
        }
        9 -> c4.f_2.c_2(arg as Int)
        10 -> run {
            val connection = arg as androidx.sqlite.SQLiteConnection
            // Selects ids of work specs tagged with the bound tag whose state is outside the
            // listed values.
            val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
            val ids: ArrayList<Any?>
            // The finally block closes the statement even if binding or stepping throws. In that
            // case the exception propagates and no list is returned.
            try {
                statement.P(1, "tag.scheduleReminders")
                ids = ArrayList()
                // Column 0 of each row is added until z1 returns false. When no row matches, the
                // result is an empty list.
                while (statement.z1()) {
                    ids.add(statement.m1(0))
                }
            } finally {
                statement.close()
            }
            ids
        }
        11 -> entryToText(arg as Map.Entry<*, *>)
        // Formats the value as c() in single quotes followed by a space and b(). For example, "x"
        // and 3 give "'x' 3".
        12 -> run { val x = arg as v3.z_2; "'${x.c()}' ${x.b()}" }
        // A null from j.b() propagates as the result. Otherwise the low 32 bits of j.f minus it
        // give the width. For example, 8 and 3 give w3.j_2(5, 0).
        13 -> run { val j: i1.k_2 = arg as i1.j1_2; j.b()?.let { w3.j_2((j.f and 0xFFFFFFFFL).toInt() - it.toInt(), 0) } }
        14 -> onSomeTicketsSelectedSelectionChanged(arg as Map<*, *>)
        15 -> onListHiddenSelectionChanged(arg as Map<*, *>)
        else -> (arg as CharSequence).length
    }
}
