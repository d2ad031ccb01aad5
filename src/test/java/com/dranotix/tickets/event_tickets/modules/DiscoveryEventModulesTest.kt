/*
 * Builds the next-home-game and upcoming-artist/team modules on DiscoveryEventRepositoryImpl, with
 * the discovery base URL pointed at SignInDiscoveryStandIns. That URL is set as a system property
 * once before the class and cleared after it. Tests that render a module first start the SDK,
 * install a Picasso instance and mark the active network as having validated internet. Each module
 * is then set as an activity's content and the main looper is idled. Checks tap the module's first
 * button and compare the IDs passed to its callbacks. One test instead uses a date manager that
 * reports no date as future, so the retriever finds no game.
 */
package com.dranotix.tickets.event_tickets.modules

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.modules.next_home_game.NextHomeGameModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManager
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepositoryImpl
import com.dranotix.tickets.event_tickets.modules.upcoming_artist_team.UpcomingArtistTeamModule
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.Picasso
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The next home game and upcoming artist/team modules, built from the discovery replacement in
 * stubs/signindiscovery through the tickets screen's discovery repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xxhdpi")
class DiscoveryEventModulesTest {

    /**
     * The property is global to the JVM, so it is set once per class and cleared afterwards,
     * keeping it out of other test classes.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Material views inflate only under a Material theme, so the modules are built with this
     * wrapper rather than the bare application.
     */
    private val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    /**
     * One repository per test instance, used by the modules and also called directly in the
     * no-game test.
     */
    private val repository = DiscoveryEventRepositoryImpl("key")

    /** The SDK started, online, with an image loader (Picasso's start-up provider is not in this manifest). */
    private fun startOnline() {
        TicketsSDKSingleton.init(app)
        // Picasso accepts a singleton only once, so a later attempt throws and runCatching drops
        // the failure.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Builds capabilities with internet and validated set and attaches them to the active
        // network, so connectivity checks see the device online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** [module] shown as the tickets screen shows it: in an activity's window. */
    private fun <T : View> shown(module: T): T = module.also {
        // Attaching the module to a window and idling the looper runs its posted layout and
        // loading work before anything is asserted.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nextHomeGameShowsTheHomeTeamsUpcomingGame() = runBlocking {
        startOnline()
        val opened = mutableListOf<String?>()
        // The callback records each id the module passes when its button opens an event.
        val module = shown(NextHomeGameModule(themed, "vvG1IZ4kQx1", repository) { opened += it }.build())

        assertEquals("Next home game", module.findViewById<TextView>(R.id.tickets_tv_food)!!.text.toString())
        assertEquals("All-Star Game", module.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips)!!.text.toString())
        touch(module.getFirstButton())
        // Exactly one id is expected: one tap, one callback.
        assertEquals(listOf<String?>("K8vZ9171oZ7"), opened)
    }

    @Test
    fun aGameThatHasStartedIsNoNextGame() = runBlocking {
        val started = object : NextHomeDateManager {
            // This returns false for every date, so any game the repository finds counts as
            // already started.
            override fun isDatetimeAfterCurrentDate(datetimeString: String) = false
        }
        val retriever = NextHomeGameRetriever(repository, started, NextHomeImageManagerImpl(NextHomeDeviceImpl(app)))
        // The retriever is invoked as a function with the attraction id, and null means it found
        // no upcoming game.
        assertNull(retriever("vvG1IZ4kQx1"))
        // An unknown event id yields null rather than throwing.
        assertNull(repository.getEventDetails("unknown"))
    }

    @Test
    fun upcomingArtistTeamButtonsOpenTheEventsAttraction() = runBlocking {
        startOnline()
        val games = mutableListOf<String>()
        val concerts = mutableListOf<String>()
        // The first callback collects ids for games and the second for concerts; this attraction's
        // event is expected to reach only the first.
        val module = shown(UpcomingArtistTeamModule(themed, repository, "vvG1IZ4kQx3", { games += it }, { concerts += it }).build())
        touch(module.getFirstButton())
        assertEquals(listOf("K8vZ917Gku7"), games)
        // An empty list confirms that the tap reached one callback only.
        assertEquals(emptyList<String>(), concerts)
    }
}
