package com.dranotix.tickets.eventlist.suspended_account

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.EventsViewModel.SessionState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Suspended account: the events answer 403 and the events list's session turns suspended, with the support contacts the notice shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuspendedAccountTest {
    @Test
    fun aSuspendedAccountCarriesTheSupportContacts() = TicketsApiStubServer().use { stub ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val (base, config) = TmxGlobalConstants.TMX_BASE_URL to TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
        try {
            stub.call("POST", "/tmx-prod/v1/member/account/suspend")
            val events = TicketsSdkKoinContext.koin.get<EventsViewModel>()
            val end = System.currentTimeMillis() + 20_000
            while (events.uiState.value.sessionState !is SessionState.Suspended && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            assertEquals(SessionState.Suspended("+1 555 0100", "fan.support@example.com"), events.uiState.value.sessionState)
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
