package com.dranotix.tickets.transfer

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Transfer send: the recipient page filled in, Send posts the transfer to the tickets API and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxTransferDialogViewTest {
    @Test
    fun sendingPostsTheTransferAndClosesTheSheet() = TicketsApiStubServer().use { stub ->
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
            val ticket = EventTicket(mTicketId = "T102", mEventId = "EV100", mOrderId = "ORD1").apply { source = EventSource.HOST }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val sheet = TmxTransferDialogView.getInstance(listOf(ticket), false)
            sheet.show(activity.supportFragmentManager, null)
            activity.supportFragmentManager.executePendingTransactions()
            sheet.setSelectedTickets(listOf(ticket), null)
            sheet.setContactName("Sam", "Lee")
            sheet.setContactEmail("sam@example.com")
            sheet.onEnterRecipientSelected()
            shadowOf(Looper.getMainLooper()).idle()
            val send = sheet.requireView().findViewById<View>(R.id.tickets_btn_initiate_transfer)!!
            assertTrue(send.isEnabled)
            send.performClick()
            val end = System.currentTimeMillis() + 20_000
            while (sheet.isAdded && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            assertTrue(!sheet.isAdded)
            val sent = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100").second
            assertEquals(1, TmxTransferDetailsResponseBody.fromJson(sent)!!.single().tickets!!.size)
            assertTrue(sent.contains("sam@example.com"))
        } finally {
            TmxGlobalConstants.TMX_BASE_URL = base
            TmxGlobalConstants.TMX_URL_CONFIG = config
        }
    }
}
