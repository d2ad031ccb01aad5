/*
 * One Robolectric test that builds TicketsTransferSellOrderHandler for a HOST source from a base
 * host URL and takes GetBaseUserOrderURLUseCase from the SDK's Koin container after
 * TicketsSDKSingleton.init. It checks the URL that transfer, sell and order each put in the web
 * view intent. Query strings are cut at the first '?', so only the paths are compared. Every path
 * ends with the event id EV1 and the encoded order ENC1, under a different segment for each
 * action.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The host's order buttons: each action opens its own page of the host's site in the SDK web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsTransferSellOrderHandlerTest {
    @Test
    fun eachActionOpensItsPageOnTheHost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val handler: TransferSellOrderHandler = TicketsTransferSellOrderHandler("team.example", "https://team.example", EventSource.HOST)
        // Fetched only after TicketsSDKSingleton.init has run.
        val useCase = TicketsSdkKoinContext.koin.get<com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase>()
        val pages = listOf(
            handler.transfer(app, "EV1", "ENC1", useCase),
            handler.sell(app, "EV1", "ENC1", useCase),
            handler.order(app, "EV1", "ENC1", "https://mfx.example", useCase),
        ).map { it.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!.substringBefore('?') }
        assertEquals(
            listOf(
                "https://team.example/user/events/details/transfer/EV1/ENC1",
                "https://team.example/user/events/sell/EV1/ENC1",
                "https://team.example/user/events/upcoming/details/EV1/ENC1",
            ),
            pages
        )
    }
}
