/*
 * Two tests, each with its own TicketsApiStubServer, point TmxGlobalConstants at it and restore
 * the old values in finally. The first adds an UPCOMING TmxEventListView to an AppCompatActivity
 * and waits for an invite row's details button. It touches that button and checks that the started
 * intent carries an EventDetailUIModel with invite INV1. The second builds InvitesViewModel
 * through the Koin factory, dispatches AcceptInvite, and pumps the main looper until
 * inviteAccepted is set.
 */
package com.dranotix.tickets.transfer.inapp.invites

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.resetSdk
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import org.junit.Assert.assertEquals
import com.allevan.host.DeviceNetwork
import com.allevan.host.runUntil
import com.allevan.host.touch
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesViewModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.login.ConfigManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Invites: the upcoming events page lists the member's incoming transfer; its details open the accept screen; accepting it from the list ends accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitesListTest {
    @Test
    fun anInvitesDetailsOpenTheAcceptScreen() = TicketsApiStubServer().use { stub ->
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext<Application>())
        resetSdk()
        // The first design's rows, whatever client configuration an earlier test left in the singleton.
        ConfigManager.getInstance().isEventsRedesignEnabled = false
        // Saved so finally can restore the globals after the server closes.
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            // Set before setup() runs onCreate, so the views inflate under an AppCompat theme.
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val activity = controller.setup().get()
            val page = TmxEventListView.newInstance(EventsScreenType.UPCOMING)
            // commitNow makes the page's view available at once for requireView.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // The page's root view is the list itself.
            val list = page.requireView() as RecyclerView
            // The clock moves with each step (runUntil), so the window lays the list out as frames come.
            var details: View? = null
            // takeIf drops a details button that is inflated but not shown, so only a visible row
            // counts.
            runUntil(20) { details = list.findViewById<View>(R.id.tickets_transfer_inapp_view_details_button)?.takeIf { it.isShown }; details != null }
            var started: Intent? = null
            touch(details!!)
            // nextStartedActivity pops one recorded intent, or null, so the loop waits until the
            // touch has started something.
            runUntil(10) { started = shadowOf(activity).nextStartedActivity; started != null }
            assertEquals(TransferInAppDetailsActivity::class.java.name, started!!.component?.className)
            // getSerializableExtra without a class argument is deprecated; the suppression covers
            // only this line.
            @Suppress("DEPRECATION")
            val event = started!!.getSerializableExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS) as EventDetailUIModel
            assertEquals("INV1", event.inviteId)
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }

    /** An invite row's Accept tickets (the list's view model, as the upcoming page makes it): the accept is polled until done, which the page takes as accepted and then drops the row. */
    @Test
    fun acceptingAnInviteFromTheListEndsAccepted() = TicketsApiStubServer().use { stub ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        resetSdk()
        DeviceNetwork.connect(app)
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            // Built straight from the factory the SDK's Koin context provides, the same one the
            // page uses.
            val invites = TicketsSdkKoinContext.koin.get<InvitesViewModelProviderFactory>().create(InvitesViewModel::class.java)
            // The order id is null; the source is HOST.
            invites.dispatch(InvitesEvents.AcceptInvite("INV1", "EV200", null, EventSource.HOST))
            val end = System.currentTimeMillis() + 20_000
            // Polls for up to 20 000 ms in 50 ms steps (about 400 passes), until the view model
            // reports an accepted invite.
            while (invites.getInvites().value?.inviteAccepted == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            }
            // The accepted invite's id is reported back as INV1.
            assertEquals("INV1", invites.getInvites().value?.inviteAccepted)
        } finally {
            // Restores the globals even when the wait or the assertion fails.
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
