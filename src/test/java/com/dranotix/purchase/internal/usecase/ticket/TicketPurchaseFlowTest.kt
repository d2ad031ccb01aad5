package com.dranotix.purchase.internal.usecase.ticket

import android.app.Application
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.di.domainModule
import com.dranotix.purchase.internal.usecase.ticket.di.ticketUseCaseModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI

/**
 * The purchase SDK's ticket page as its Koin modules join it: the ticket-selection page of an
 * event is built, the page itself is left to the web view, and the checkout the page moves to is
 * routed to the checkout step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketPurchaseFlowTest {
    private val koin = koinApplication { modules(domainModule, ticketUseCaseModule) }.koin
    private lateinit var handlers: TicketUrlHandlers
    private val routed = mutableListOf<Pair<String, URI>>()

    @Before
    fun setUp() {
        handlers = koin.get()
        handlers.setupHandlers()
        handlers.setUpListeners(
            handleUrlForCheckout = { routed += "checkout" to it },
            handleUrlForLiveNationStream = { routed += "stream" to it },
            handleUrlForDefaultUseCase = { routed += "default" to it },
            handleUrlForQueue = { routed += "queue" to it },
            handleSupportedUrl = { routed += "unsupported" to it },
            handleUrlForUnLock = { routed += "unlock" to it },
        )
    }

    @Test
    fun ticketSelectionPageThenCheckoutReachesTheCheckoutStep() {
        val configuration = TMPurchaseWebsiteConfiguration("EV100", TMMarketDomain.US)
        val url = koin.get<GetTicketSelectionUrlUseCase>()
            .getUrl(TMMarketDomain.US, TMPurchase("key", TMEnvironment.Production, 0), configuration, "EV100")
        val page = URI(url)
        assertEquals("https", page.scheme)
        assertEquals("/event/EV100", page.path)
        assertTrue(url, page.query.contains("f_appviewglobal=true"))

        // The ticket page is an event page with the app flags: the web view loads it itself.
        assertFalse(handlers.shouldHandle(page))
        assertTrue(routed.isEmpty())

        val checkout = URI("https://${page.host}/checkout/order?eventId=EV100")
        assertTrue(handlers.shouldHandle(checkout))
        assertEquals(listOf("checkout" to checkout), routed)
    }

    @Test
    fun termsPageUnderCheckoutIsNoCheckoutStep() {
        val terms = URI("https://help.example.org/checkout/terms-and-conditions")
        assertTrue(handlers.shouldHandle(terms))
        assertEquals(listOf("default" to terms), routed)
    }

    @Test
    fun aLinkWithoutAHostIsNoQueue() {
        // An opaque link has no host: the queue step passes it on instead of failing the routing.
        handlers.shouldHandle(URI("mailto:fan@example.org"))
        assertFalse(routed.any { it.first == "queue" })
    }
}
