/*
 * Checks that after TicketsSDKSingleton.init the SDK's Koin context can build each listed view
 * model, so that a missing definition or dependency fails here rather than on a screen.
 */
package com.dranotix.tickets.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SDK set-up: after TicketsSDKSingleton.init, every view model the SDK's screens ask Koin for is built with all it needs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsSdkModulesTest {
    @Test
    fun theScreensViewModelsResolve() {
        // init runs first because the Koin lookups below depend on the set-up it performs.
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        val koin = TicketsSdkKoinContext.koin
        // Each get throws if it cannot build the view model, so the test fails at the first one
        // that does not resolve. The instances themselves are discarded.
        koin.get<TicketDetailsViewModel>()
        koin.get<SensorDataViewModel>()
        koin.get<WayfinderOverlayViewModel>()
        koin.get<TermsOfUseViewModel>()
        koin.get<EventTicketsAddOnsViewModel>()
        koin.get<AssignSenderViewModel>()
        koin.get<EventsViewModel>()
        koin.get<AcceptTransferPollingViewModel>()
    }
}
