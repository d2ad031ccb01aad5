package com.dranotix.tickets.event_tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add-ons page: the page's close reaching the tickets screen, and the widget script made for the event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTicketsAddOnsTest {

    /** Each close of the page refreshes the screens that watch, a second one too; a screen opened later sees no earlier close. */
    @Test
    fun everyCloseReachesTheWatchingScreensAndNoneALaterOne() = runBlocking {
        val seen = mutableListOf<EventTicketsAddOnsState>()
        val watching = launch(Dispatchers.Unconfined) { EventTicketsAddOnsFlow.moreTicketActionsState.collect { seen += it } }
        EventTicketsAddOnsFlow.ticketStateUpdated()
        EventTicketsAddOnsFlow.ticketStateUpdated()
        watching.cancel()
        val later = mutableListOf<EventTicketsAddOnsState>()
        launch(Dispatchers.Unconfined) { EventTicketsAddOnsFlow.moreTicketActionsState.collect { later += it } }.cancel()
        assertEquals(List(2) { EventTicketsAddOnsState.TicketsStateUpdated }, seen)
        assertTrue(later.isEmpty())
    }

    /** The widget script names the venue's city as the event's city, and its country as the country. */
    @Test
    fun theScriptGivesTheEventsCityAndCountry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val event = TmxEventListModel.EventInfo(
            mEventId = "EV100", tapEventId = "EV100", mEventName = "All-Star Game", mCountry = "US",
            cityWithRegion = "Atlanta, GA", mSource = EventSource.HOST
        )
        val addOns = EventTicketsAddOnsViewModel(UserInfoManager(app))
        addOns(EventTicketsAddOnsViewModel.Intent.SetData(event.toAddOnsEventInfo(), "en-us"))
        addOns(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        val widget = RoktWidgetAddOnViewModel(UserInfoManager(app))
        widget(RoktWidgetAddOnViewModel.Intent.BuildJSScript(event, "en-us"))
        for (script in listOf(addOns.uiState.value.script!!, widget.uiState.value.script!!)) {
            assertTrue(script, "eventcity: 'Atlanta, GA'" in script && "country: 'US'" in script)
        }
    }
}
