package com.allevan.ticketmaster.ui

import com.allevan.host.touch
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.allevan.host.DeviceNetwork
import com.allevan.host.runUntil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import com.allevan.nbaallstar.R
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.tickets.R as TicketsR
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.resetSdk
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.EventTicketsView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.ticketmaster.userAccounts
import app.ticketmaster.ConcreteTicketmasterIgniteService
import app.ticketmaster.TicketsOrderDelegateImpl
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.ticketmaster.models.Tickets
import com.allevan.ticketmaster.recipe.TicketmasterSettings
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import core.AppUtils
import java.nio.file.Files
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remotestate.RemoteStateSink

/**
 * The tickets tab as the app joins it: the TicketMaster.Ignite feature, opened from content,
 * shows the tickets fragment; the SDK is set up from the Ticketmaster configuration (the tab answers
 * the tickets screen's custom modules and takes the orders), and with no
 * signed-in member the tab's login button opens the SDK's sign-in screen, and the SDK's logout
 * clears the member and the remote ticket state. Signed in, the SDK's event tickets screen shows the tab's modules.
 */
@RunWith(RobolectricTestRunner::class)
class TicketmasterIgniteFragmentTest {

    private class RecordingSink : RemoteStateSink {
        val entries = mutableListOf<RemoteStateEntry>()
        override val dispatcherContext: Json = Json
        override fun store(entry: RemoteStateEntry, project: String?) { entries += entry }
    }

    @Before
    fun pointAtStandIn() {
        resetSdk()
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        System.clearProperty("dranotix.auth.baseUrl")
        System.clearProperty(TmxGlobalConstants.TICKETS_BASE_URL_PROPERTY)
        // The SDK's delegate would keep pointing at this test's fragment.
        TicketsSDKSingleton.moduleDelegate = null
        resetSdk()
    }

    @Test
    fun signedInTheEventTicketsScreenShowsTheTabsModules() {
        // The configured modules in order; ticket actions are not offered for the stand-in's host events.
        assertEquals(listOf(TicketsR.string.tickets_seat_upgrades_button, TicketsR.string.tickets_get_directions).map(app()::getString),
            modulesShown("test-api-key", AuthSource.HOST, """["seatUpgrades", "venueDirections", "ticketActions"]""", "EV100"))
    }

    /** A team's club (its Archtics member signed in): the team's event shows the invoice and the ticket actions. */
    @Test
    fun aTeamsEventShowsTheInvoiceAndTheTicketActions() {
        assertEquals(listOf(TicketsR.string.tickets_view_invoice, TicketsR.string.tickets_more_tickets_actions).map(app()::getString),
            modulesShown("team-key", AuthSource.ARCHTICS, """["invoice", "ticketActions"]""", "EV300"))
    }

    private fun app() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The module buttons the SDK's event tickets screen shows for [eventId], the member signed in to [source] of the [apiKey] club whose recipe names [modules]. */
    private fun modulesShown(apiKey: String, source: AuthSource, modules: String, eventId: String): List<String>? = TicketsApiStubServer().use { tickets ->
        System.setProperty(TmxGlobalConstants.TICKETS_BASE_URL_PROPERTY, tickets.baseUrl)
        val app = AppUtils.getApp()
        val context = app()
        // No browser here serves custom tabs; Picasso's provider starts before the application on a device.
        shadowOf(context).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // A device's validated connection: without it the SDK asks for no events ("No network connection").
        DeviceNetwork.connect(context)
        // Signed in before (the sign-in stand-in's external login), as a returning member is.
        runBlocking {
            TMAuthentication.Builder(apiKey, "Stand-in Club").build(context).getOrThrow().login(
                context, listOf(BackendService(source)), "external-token", {}, { _, _ -> },
                object : ExternalTokenProvider {
                    override suspend fun refresh(oldExternalToken: String?, success: (String?) -> Unit,
                                                 failure: (Int, String?) -> Unit) = success(oldExternalToken)
                })
        }
        val folder = Files.createTempDirectory("recipe").toFile()
        File(folder, "config.json").writeText(
            """{"appName": "Stand-in Club", "androidConsumerKey": "$apiKey", "region": "US",
            "environment": "Production", "quickLogin": false, "autoLogin": false, "closeIcon": "close",
            "logoutIcon": "logout", "prebuiltModules": $modules}""",
        )
        runBlocking { app.resolve<TicketmasterSettings>("recipe").loadConfig(folder) }
        val info = app.resolve<Json>().decodeFromString(FeatureInfo.serializer(),
            """{"key": {"name": "TicketMaster.Ignite", "version": 1}, "params": {"analytics": {"screenName": "tickets"}}}""")
        val fragment = app.resolve<FeatureResolver>().createDialogFragment(info) as TicketmasterIgniteFragment
        // Frames run as the clock moves (runUntil): the tickets screen's barcode sweeps without end.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        var screen: ActivityController<EventTicketsView>? = null
        try {
            controller.get().setTheme(R.style.Theme_Kiba)
            val activity = controller.setup().get()
            // As the app's activity does: its content view gives the window's views their lifecycle owner.
            activity.setContentView(android.widget.FrameLayout(activity))
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            runUntil(20) { fragment.childFragmentManager.findFragmentById(R.id.ticketmasterContainer) != null }
            // The events screen fills the tab, and an event row shows its title over its date (the
            // team club's redesigned list shows its card).
            val container = fragment.binding.ticketmasterContainer
            val row = { container.findViewById<View>(TicketsR.id.tickets_event_layout) }
            runUntil(20) { (row()?.height ?: 0) > 0 || card(container) }
            assertEquals(container.height, container.getChildAt(0).height)
            row()?.let {
                val title = it.findViewById<View>(TicketsR.id.tickets_tv_event_title)!!
                assertTrue(it.findViewById<View>(TicketsR.id.tickets_tv_event_date)!!.top >= title.bottom)
            }

            // What a tap on the event in the tab's events list does.
            TicketsSDKSingleton.jumpToOrderOrEvent(activity, eventId, TicketsSDKSingleton.ActionType.view)
            screen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(activity).nextStartedActivity).setup()
            val buttons = {
                screen.get().findViewById<ViewGroup>(TicketsR.id.tickets_tickets_external_module_container)?.children
                    ?.map { it.findViewById<TextView>(TicketsR.id.tickets_module_btn1)?.text.toString() }?.toList()
            }
            runUntil(20) { buttons()?.size == 2 }
            buttons()
        } finally {
            screen?.destroy()
            controller.destroy()
        }
    }

    /** An event card of the redesigned events list, laid out, under [view]. */
    private fun card(view: View): Boolean = view is RecyclerView &&
        view.children.any { view.getChildViewHolder(it) is TmxEventListAdapter.EventViewHolder && it.height > 0 } ||
        view is ViewGroup && view.children.any(::card)

    @Test
    fun igniteFeatureShowsTheTicketsTabAndItsLoginOpensTheSignInScreen() {
        val app = AppUtils.getApp()
        val folder = Files.createTempDirectory("recipe").toFile()
        File(folder, "config.json").writeText(
            """{"appName": "Stand-in Club", "androidConsumerKey": "test-api-key", "region": "US",
            "environment": "Production", "quickLogin": false, "autoLogin": false,
            "closeIcon": "close", "logoutIcon": "logout", "prebuiltModules": ["invoice", "venueDirections", "ticketActions", "venueConcessions"]}""",
        )
        runBlocking { app.resolve<TicketmasterSettings>("recipe").loadConfig(folder) }
        shadowOf(Looper.getMainLooper()).idle()

        val info = app.resolve<Json>().decodeFromString(
            FeatureInfo.serializer(),
            """{"key": {"name": "TicketMaster.Ignite", "version": 1}, "params": {"analytics": {"screenName": "tickets"}}}""",
        )
        val fragment = app.resolve<FeatureResolver>().createDialogFragment(info) as TicketmasterIgniteFragment
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val deadline = System.currentTimeMillis() + 15_000
        while (fragment.binding.ticketmasterLoggedOut.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, fragment.binding.ticketmasterLoggedOut.visibility)
        assertEquals(View.GONE, fragment.binding.ticketmasterLoading.visibility)
        assertTrue(TicketsSDKSingleton.orderDelegate is TicketsOrderDelegateImpl)
        // The event tickets screen's custom modules come from the tab: those configured, in order
        // (no directions for an order without the venue's position; venue concessions, its Order button).
        val order = TicketsModuleDelegate.Order("EV1", "V1", TicketsModuleDelegate.OrderInfo("o1", "1", null, null), 1, null)
        val modules = TicketsSDKSingleton.moduleDelegate!!.getCustomModulesLiveData(order).value!!
        assertEquals(listOf(InvoiceModule::class, MoreTicketActionsModule::class, ModuleBase::class), modules.map { it::class })
        assertEquals(app().getString(TicketsR.string.tickets_order), (modules.last() as ModuleBase).getFirstButton().text.toString())

        // Past the login button's double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(fragment.binding.ticketmasterButtonLogin)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertTrue(started.intent.component!!.className.endsWith("ModernAccountsLoginScreen"))

        // The service's logout, on the SDK client set up above (with a sink that records the
        // remote state): once the SDK calls back, the member's e-mail is cleared and the remote
        // ticket state is empty.
        val sink = RecordingSink()
        val scope = MainScope()
        val service = ConcreteTicketmasterIgniteService(
            app.resolve(), app.resolve(), (fragment.viewModel.ticketsSdk as ConcreteTicketmasterIgniteService).accountProvider,
            sink, activity, app.logger, scope,
        )
        val accounts = app.resolve<UrlPlaceholderResolver>().userAccounts
        accounts.ticketmasterEmail.set("member@example.com")
        var loggedOut = false
        runBlocking { service.runOnSdkThread { loggedOut = true } }
        scope.cancel()
        assertTrue(loggedOut)
        assertEquals(null, accounts.ticketmasterEmail.get())
        val entry = sink.entries.single()
        assertEquals("ticketmaster", entry.key)
        assertEquals(Tickets(emptyList()), app.resolve<Json>().decodeFromJsonElement(Tickets.serializer(), entry.value!!))
        controller.destroy()
    }
}
