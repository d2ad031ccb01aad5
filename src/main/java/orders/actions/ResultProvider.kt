/*
 * Gathers fifteen small bodies behind one no-argument function. The index given at construction
 * picks which body runs, and each body casts the receiver to the type it needs. Some bodies return
 * a computed value, while others change views or launch coroutines and return Unit, so the result
 * type is Any?.
 */
package orders.actions

import app.dispatch.q1_2
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.maps.geomap.ui.CollectMapFeaturesCoroutine
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.nbaallstar.R
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerView
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromotionalModule
import actions.t1_2
import actions.u1_2
import app.callbacks.u_2
import app.dispatch6.d2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import q0.k_2
import q0.l0_2
import q0.z_2
import androidx.compose.runtime.MutableState
import q1.y2_2
import r3.r_2
import x0.q2_2

/**
 * Runs one of several bodies, chosen by [index], against [receiver].
 */
class ResultProvider(private val receiver: Any?, private val index: Int) : () -> Any? {
    /**
     * Any index outside 0 to 13, negatives included, falls to the else branch. A receiver of the
     * wrong type fails with ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (index) {
        0 -> PromotionalModule.b(receiver as PromotionalModule)
        1 -> t1_2.b((receiver as u1_2).b?.typeParametersSerializers()?.map { it.descriptor })
        2 -> TMDiscoveryAPI.Builder.a(receiver as TMDiscoveryAPI.Builder)
        3 -> (receiver as u_2).a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        4 -> ((receiver as d2_2).a.a as y2_2).m().toFloat()
        5 -> {
            // Hides the loading view and shows the logged-out view. Unit is returned explicitly so
            // that this branch yields a value like the others.
            val fragment = receiver as TicketmasterIgniteFragment
            fragment.binding.ticketmasterLoading.visibility = View.GONE
            fragment.binding.ticketmasterLoggedOut.visibility = View.VISIBLE
            Unit
        }
        // The hour-line height dimension comes back already converted to whole pixels.
        6 -> (receiver as TimelineAdapter).context.resources
            .getDimensionPixelSize(R.dimen.timeline_hourline_height)
        7 -> {
            val state = (receiver as ListFragment).listState
            // The coroutine from l0_2 is launched only when this check passes, but the call to i
            // on the state runs either way.
            if (state.h.b()) {
                ((state.e as MutableState).value as z_2).h.launch(
                    block = l0_2(state, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            state.i(0, 0, false)
            Unit
        }
        8 -> PrePurchaseDeepLinkFragment.P(receiver as PrePurchaseDeepLinkFragment)
        9 -> {
            val fragment = receiver as GeoMapFragment
            // Feature collection runs on the IO dispatcher in the view lifecycle scope, so it is
            // cancelled when the fragment's view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.IO,
                block = CollectMapFeaturesCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        10 -> k_2((receiver as MutableState).value as (Any?) -> Any?)
        // Yields the largest c() among the entries of e, or 0f when e is empty. c() is evaluated
        // again on the chosen entry.
        11 -> (receiver as r_2).e.maxByOrNull { it.a.c() }?.a?.c() ?: 0f
        // A null receiver yields false without constructing or invoking q1_2.
        12 -> (receiver as q2_2?)?.let { q1_2(it, 16).invoke() as Boolean } ?: false
        13 -> TmxTicketBarcodePagerView.A(receiver as TmxTicketBarcodePagerView)
        else -> TmxTicketDetailsView.A(receiver as TmxTicketDetailsView)
    }
}
