/*
 * Acts as a single deferred function whose invoke picks one of 18 bodies by the integer a and
 * applies it to b. Each branch casts b to the type that branch needs, so a mismatched a and b
 * throws ClassCastException. Cases 1 and 2 run only for their side effects and return Unit.
 */
package be0

import androidx.activity.ComponentActivity
import androidx.work.impl.WorkDatabase_Impl
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitcherFragment
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView
import com.dranotix.tickets.eventlist.EventsFragment
import com.dranotix.tickets.transfer.TmxTransferDialogView
import deviceinfo.DeviceDescription
import java.io.IOException
import java.security.cert.X509Certificate
import p9.a0_2
import r0.c1_2
import w70.m0_2

/** Deferred computation whose body is picked by [a] and applied to [b]. */
class c_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val target = b
        // Any a outside 0 to 16 falls to the else branch, so b must then be a TabBarFragment.
        return when (a) {
            // Casts every element returned by a() to X509Certificate.
            0 -> (target as xd0.r_2).a().map { it as X509Certificate }
            1 -> {
                val connection = target as ee0.m_2
                // An IOException is not rethrown: the connection is closed through d with
                // PROTOCOL_ERROR as both codes, and the branch still returns Unit.
                try {
                    connection.Y.C(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = ee0.b_2.PROTOCOL_ERROR
                    connection.d(errorCode, errorCode, e)
                }
                Unit
            }
            2 -> {
                (target as f0.n_2).f = false
                Unit
            }
            3 -> ComponentActivity.c(target as ComponentActivity)
            4 -> EventsFragment.B(target as EventsFragment)
            5 -> rb.t_2(target as WorkDatabase_Impl)
            6 -> {
                // Forces the Lazy held in h; a null pair yields null, otherwise its second part as
                // a String.
                val value = ((target as a0_2).h as Lazy<*>).value as Pair<*, *>?
                value?.second as String?
            }
            7 -> {
                // Returns d() minus a() as a Float, so 300 and 120 give 180.0.
                val state = target as c1_2
                (state.b.d() - state.b.a()).toFloat()
            }
            8 -> {
                // Builds a device label, so manufacturer M, model X, osVersion 14 and apiLevel 34
                // give "M X (v14 api 34)".
                val info = (target as DeviceDescription).buildInfo
                "${info.manufacturer} ${info.model} (v${info.osVersion} api ${info.apiLevel})"
            }
            9 -> ProjectSwitcherFragment.deferredValue(target as ProjectSwitcherFragment)
            10 -> TmxTransferDialogView.P(target as TmxTransferDialogView)
            11 -> m0_2.c(target as m0_2)
            12 -> EventTicketsView.r(target as EventTicketsView)
            13 -> TmxSingleTicketVariantView.X(target as TmxSingleTicketVariantView)
            14 -> TmxTicketAccessPagerView.D(target as TmxTicketAccessPagerView)
            15 -> TmxTicketsLoadingView.A(target as TmxTicketsLoadingView)
            16 -> target as List<*>
            else -> {
                // A null tabBarState is replaced by TabBarState(-1, emptyList()) before it is
                // passed to dg.g_2.p.
                val state = (target as TabBarFragment).tabBarState
                dg.g_2.p(state ?: TabBarState(-1, emptyList()))
            }
        }
    }
}
