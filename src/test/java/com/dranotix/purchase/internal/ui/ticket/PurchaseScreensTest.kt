package com.dranotix.purchase.internal.ui.ticket

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The purchase screens as a host activity shows them (its fragment factory, the purchase bundle):
 * the ticket page shows the event from the discovery replacement, and once the user is signed in
 * at the sign-in stand-in, the checkout URL the page moves to opens the checkout screen, whose web
 * view loads it; without an event id the page reports the error and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseScreensTest {

    @Before
    fun pointAtStandIns() {
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
    }

    @After
    fun clearSettings() {
        // System properties are process-wide, so both are removed to keep other tests on their own
        // endpoints.
        System.clearProperty("dranotix.auth.baseUrl")
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
    }

    /**
     * Polls instead of failing: after 15 s it simply returns, and the assertion that follows
     * reports the state it found.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        // Idling runs queued main-thread work, and the short sleep lets background network calls
        // make progress between rounds.
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aBlankEventIdReportsTheErrorAndClosesTheFlow() {
        val closed = mutableListOf<String>()
        val factory = TMPurchaseFragmentFactory(object : TMPurchaseNavigationListener {
            override fun errorOnEventDetailsPage(error: Exception) { closed += "error" }
            override fun onPurchaseClosed() { closed += "closed" }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // Set before setup so that fragments the manager recreates also come from the factory.
        activity.supportFragmentManager.fragmentFactory = factory
        controller.setup()

        val purchase = factory.instantiatePurchase(activity.classLoader) as PurchaseFragment
        purchase.arguments = TMPurchase("key", TMEnvironment.Production, 0).getPurchaseBundle(
            TMPurchaseWebsiteConfiguration("", TMMarketDomain.US),
            TMAuthenticationParams("test-api-key", "Stand-in Club", TMXDeploymentRegion.US)
        )
        // commitNow makes the fragment's view exist before the polling begins.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, purchase).commitNow()
        // The error is reported and the activity closes; the page, created meanwhile, still loads (and finds no event).
        idleUntil { purchase.purchaseViewModel.errorLiveData.value != null }
        // The error report must come before any close report, so only the first entry is checked.
        assertEquals("error", closed.first())
        // The flow closes by finishing the host activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ticketPageThenSignInOpensTheCheckoutScreen() {
        val closed = mutableListOf<String>()
        val navigation = object : TMPurchaseNavigationListener {
            override fun errorOnEventDetailsPage(error: Exception) { closed += "error" }
            override fun onPurchaseClosed() { closed += "closed" }
        }
        val factory = TMPurchaseFragmentFactory(navigation)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.supportFragmentManager.fragmentFactory = factory
        controller.setup()

        val params = TMAuthenticationParams("test-api-key", "Stand-in Club", TMXDeploymentRegion.US)
        val purchase = factory.instantiatePurchase(activity.classLoader) as PurchaseFragment
        purchase.arguments = TMPurchase("key", TMEnvironment.Production, 0).getPurchaseBundle(
            TMPurchaseWebsiteConfiguration("vvG1IZ4kQx1", TMMarketDomain.US), params
        )
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, purchase).commitNow()
        idleUntil { purchase.purchaseViewModel.titleLiveData.value != null }
        assertEquals("All-Star Game", purchase.requireView().findViewById<TextView>(R.id.title)?.text.toString())
        // The page's check fails here (its host is unknown): the error view tells why nothing shows.
        val error = purchase.requireView().findViewById<TextView>(R.id.textViewError)!!
        idleUntil { error.visibility == android.view.View.VISIBLE }
        assertEquals(activity.getString(R.string.tm_ticket_selection_error), error.text.toString())

        // The page moves to checkout; the user signs in, which the page is told of.
        val checkoutUrl = "https://www.eventpass-us.example/checkout/order?eventId=vvG1IZ4kQx1"
        // The URL is handed to the view model before sign-in; the checkout screen is only awaited
        // after onLoginSuccess below.
        assertTrue(purchase.purchaseViewModel.shouldHandleUrl(checkoutUrl))
        var signedIn = false
        // These calls run in a coroutine on the main dispatcher, which only progresses while the
        // polling below idles the main looper.
        CoroutineScope(Dispatchers.Main).launch {
            val auth = TMAuthentication.Builder("test-api-key", "Stand-in Club").build(activity).getOrThrow()
            auth.login(activity, listOf(BackendService(AuthSource.ARCHTICS)), "external-token",
                success = {}, failure = { _, _ -> }, provider = object : ExternalTokenProvider {
                    override suspend fun refresh(
                        oldExternalToken: String?,
                        success: (newExternalToken: String?) -> Unit,
                        failure: (errorCode: Int, message: String?) -> Unit
                    ) = success(null)
                })
            purchase.purchaseViewModel.onLoginSuccess()
            // Set last, so it is true only if every step above returned without throwing.
            signedIn = true
        }
        // The checkout screen opens when the checkout fragment replaces the ticket page in the
        // content container.
        idleUntil { activity.supportFragmentManager.findFragmentById(android.R.id.content) is CheckoutFragment }
        assertTrue(signedIn)

        val checkout = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CheckoutFragment
        val webView = checkout.requireView().findViewById<WebView>(R.id.webView)!!
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        val loaded = shadowOf(webView).lastLoadedUrl
        // Only the scheme, host and path are pinned, leaving the query free.
        assertTrue(loaded, loaded.startsWith("https://www.eventpass-us.example/checkout/order"))
        assertEquals("All-Star Game", checkout.requireView().findViewById<TextView>(R.id.title)?.text.toString())
        // Neither an error nor a close was reported during the whole flow.
        assertTrue(closed.isEmpty())
    }
}
