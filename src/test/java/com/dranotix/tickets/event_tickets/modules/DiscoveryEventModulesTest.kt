package com.dranotix.tickets.event_tickets.modules

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.P04StandIns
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
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The next home game and upcoming artist/team modules, built from the discovery replacement in
 * stubs/p04 through the tickets screen's discovery repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xxhdpi")
class DiscoveryEventModulesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, P04StandIns.baseUrl)
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    private val repository = DiscoveryEventRepositoryImpl("key")

    @Test
    fun nextHomeGameShowsTheHomeTeamsUpcomingGame() = runBlocking {
        TicketsSDKSingleton.init(app)
        val opened = mutableListOf<String?>()
        val module = NextHomeGameModule(themed, "vvG1IZ4kQx1", repository) { opened += it }.build()

        assertEquals("Next home game", module.findViewById<TextView>(R.id.tickets_tv_food)!!.text.toString())
        assertEquals("All-Star Game", module.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips)!!.text.toString())
        module.getFirstButton().performClick()
        assertEquals(listOf<String?>("K8vZ9171oZ7"), opened)
    }

    @Test
    fun aGameThatHasStartedIsNoNextGame() = runBlocking {
        val started = object : NextHomeDateManager {
            override fun isDatetimeAfterCurrentDate(datetimeString: String) = false
        }
        val retriever = NextHomeGameRetriever(repository, started, NextHomeImageManagerImpl(NextHomeDeviceImpl(app)))
        assertNull(retriever("vvG1IZ4kQx1"))
        assertNull(repository.getEventDetails("unknown"))
    }

    @Test
    fun upcomingArtistTeamButtonsOpenTheEventsAttraction() = runBlocking {
        TicketsSDKSingleton.init(app)
        val games = mutableListOf<String>()
        val concerts = mutableListOf<String>()
        val module = UpcomingArtistTeamModule(themed, repository, "vvG1IZ4kQx3", { games += it }, { concerts += it }).build()
        module.getFirstButton().performClick()
        assertEquals(listOf("K8vZ917Gku7"), games)
        assertEquals(emptyList<String>(), concerts)
    }
}
