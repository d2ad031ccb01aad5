package com.dranotix.purchase.internal.ui.ticket

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.internal.MarketPlaceDI
import com.dranotix.purchase.internal.MarketPlaceSdkComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ticket page of the purchase SDK, as its own Koin graph (MarketPlaceDI) builds its view
 * model: the event comes from the discovery replacement, the checkout URL the page moves to asks
 * for sign-in, and once the sign-in stand-in has signed the user in, checkout opens with that URL
 * and the signed-in token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseCheckoutFlowTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private val provider = object : ExternalTokenProvider {
        override suspend fun refresh(
            oldExternalToken: String?,
            success: (newExternalToken: String?) -> Unit,
            failure: (errorCode: Int, message: String?) -> Unit
        ) = success("external-token-2")
    }

    @Before
    fun pointAtStandIns() {
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
    }

    @After
    fun clearSettings() {
        System.clearProperty("dranotix.auth.baseUrl")
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.Main).async { block() }
        idleUntil { call.isCompleted }
        return call.getCompleted()
    }

    /** The view model as the purchase fragment sets it up (its Koin graph, the discovery API from it). */
    private fun loadTicketPage(): Pair<TMAuthentication, PurchaseViewModel> {
        val auth = onMain { TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow() }
        object : MarketPlaceSdkComponent {}.setContext(context)
        val koin = MarketPlaceDI.koinApplication.koin
        val viewModel = koin.get<PurchaseViewModel>()
        val discovery = koin.get<TMDiscoveryAPI> { parametersOf("test-key", TMMarketDomain.US) }
        discovery.setContext(context)
        viewModel.onLoad(
            auth, TMPurchase("key", TMEnvironment.Production, 0),
            TMPurchaseWebsiteConfiguration("vvG1IZ4kQx1", TMMarketDomain.US),
            null, null, null, null, null, null, discovery,
            AnalyticsAppIDs(context.packageName, "com.dranotix.retail"), WebView(context)
        )
        return auth to viewModel
    }

    @Test
    fun checkoutUrlOfTheTicketPageOpensCheckoutOnceSignedIn() {
        val (auth, viewModel) = loadTicketPage()
        idleUntil { viewModel.titleLiveData.value != null }
        assertEquals("All-Star Game", viewModel.titleLiveData.value)

        // Not signed in: the checkout URL is kept and sign-in is asked for; checkout waits.
        val checkoutUrl = "https://www.eventpass-us.example/checkout/order?eventId=vvG1IZ4kQx1"
        assertTrue(viewModel.shouldHandleUrl(checkoutUrl))
        idleUntil { viewModel.openLoginLiveData.value != null }
        assertNotNull(viewModel.openLoginLiveData.value?.getContentIfNotHandled())
        assertNull(viewModel.openCheckoutLiveData.value)

        onMain {
            auth.login(context, listOf(BackendService(AuthSource.ARCHTICS)), "external-token",
                success = {}, failure = { _, _ -> }, provider = provider)
            viewModel.onLoginSuccess()
        }
        idleUntil { viewModel.openCheckoutLiveData.value != null }
        val checkout = viewModel.openCheckoutLiveData.value!!.peekContent()
        assertEquals(checkoutUrl, checkout.checkoutUrl)
        assertEquals("stand-in-host", checkout.accessToken)
        assertEquals("vvG1IZ4kQx1", checkout.discoveryEvent.discoveryID)
        assertEquals(TMMarketDomain.US, checkout.market)
        assertEquals(true, viewModel.updateLoginLiveData.value)
    }

    @Test
    fun eventPageLinkIsFetchedAgainInsteadOfLoadedByTheWebView() {
        // A link to another event's page (without the app flags) is intercepted: the page is not
        // loaded as is, the event is fetched and the title follows it.
        val (_, viewModel) = loadTicketPage()
        idleUntil { viewModel.titleLiveData.value == "All-Star Game" }

        assertTrue(viewModel.shouldHandleUrl("https://www.eventpass-us.example/event/vvG1IZ4kQx3"))
        idleUntil { viewModel.titleLiveData.value == "Halftime Band Live" }
        assertEquals("Halftime Band Live", viewModel.titleLiveData.value)
        assertFalse(viewModel.isGEDP)
    }

    @Test
    fun mfaResultHandsTheVerifiedDeviceTokenToThePage() {
        // The MFA screen's result is JSON; the page gets only its verified device token.
        val (_, viewModel) = loadTicketPage()
        idleUntil { viewModel.titleLiveData.value == "All-Star Game" }
        val saved = CoroutineScope(Dispatchers.Main).async {
            viewModel.saveMfaCookie("""{"verifiedDeviceToken":"device-7"}""")
        }
        // It goes out 100 ms after the cookie is saved: the main looper's clock is moved on.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); saved.isCompleted }
        assertEquals("device-7", viewModel.updateDeviceTokenLiveData.value)
    }
}
