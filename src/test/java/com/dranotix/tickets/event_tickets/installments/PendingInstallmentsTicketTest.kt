/*
 * Shows a single-ticket fragment in a plain AppCompat activity, for a ticket whose installment
 * plan has a management URL. It checks that the ticket-state container's first child is a Compose
 * view. It then checks that the presenter's installments action starts the installments web-view
 * activity with that URL in "url_extra".
 */
package com.dranotix.tickets.event_tickets.installments

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.InstallmentPlan
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Installments: a ticket with a pending plan shows the pending installments card; its action opens the plan in the installments web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingInstallmentsTicketTest {
    @Test
    fun aPendingPlanShowsTheCardAndOpensThePlanPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        // Picasso's own start-up provider is not in this manifest: the ticket image needs an instance.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, since AppCompat views inflate only
        // under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val ticket = EventTicket(mTicketId = "T1", installmentPlan = InstallmentPlan(managementURL = "https://installments.example/plan"))
        val fragment = TmxSingleTicketView.newInstance(0, ticket, false, TmxEventListModel.EventInfo(mEventId = "EV100"), false)
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val state = fragment.requireView().findViewById<ViewGroup>(R.id.tickets_fl_ticket_state)!!
        assertTrue(state.getChildAt(0) is ComposeView)
        // The presenter is called directly rather than clicking the card, so this checks only how
        // the action leads to the activity start.
        fragment.mPresenter.installmentsTapped()
        // Robolectric records started activities instead of launching them; this reads the one the
        // action started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InstallmentsWebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://installments.example/plan", started.getStringExtra("url_extra"))
    }
}
