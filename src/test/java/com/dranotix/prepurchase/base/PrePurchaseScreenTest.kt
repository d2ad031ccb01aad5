package com.dranotix.prepurchase.base

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/**
 * The pre-purchase screen shown the way the app's attraction action shows it (its fragment
 * factory on a container's child fragment manager, the SDK bundle for one attraction): the attraction comes from the discovery replacement, its page loads, and when the
 * page opens one of its events the navigation listener is asked to open that event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrePurchaseScreenTest {

    @Before
    fun pointAtStandInOnline() {
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        // The device is online: the screen shows its offline dialog instead of following the page
        // otherwise.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun clearSetting() {
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        // The screen's image loader is process-wide and bound to this test's application: later
        // tests get a fresh one.
        Glide.tearDown()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private val opened = mutableListOf<Pair<DiscoveryAbstractEntity?, DiscoveryEvent>>()
    private val navigation = object : TMPrePurchaseNavigationListener {
        override fun onPrePurchaseBackPressed() {}
        override fun onPrePurchaseClosed() {}
        override fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain?, completion: (Location?) -> Unit) {}
        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location) {}
        override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) {}
        override fun onDidRequestNativeLocationSelector() {}
        override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity?, event: DiscoveryEvent) {
            opened += abstractEntity to event
        }
    }

    /** Shows the pre-purchase screen for an attraction in a container dialog of a host activity. */
    private fun openAttraction(activity: AppCompatActivity, fromLink: Boolean = false): Fragment {
        val container = ContainerFragment()
        container.show(activity.supportFragmentManager, "attraction")
        activity.supportFragmentManager.executePendingTransactions()

        val factory = TMPrePurchaseFragmentFactory(navigation, null, null, null)
        container.childFragmentManager.fragmentFactory = factory
        val screen = if (fromLink) factory.instantiateDeeplink(activity.classLoader) else factory.instantiatePrePurchase(activity.classLoader)
        screen.arguments = TMPrePurchase(TMEnvironment.Production, false, true, null, null, "key").getPrePurchaseBundle(
            TMPrePurchaseWebsiteConfiguration(DiscoveryAttraction("K8vZ9171oZ7"), TMMarketDomain.US)
        )
        container.childFragmentManager.beginTransaction().add(container.frameLayoutId, screen).commitNow()
        // The attraction from the discovery replacement opens its page (under the legacy id the
        // replacement gives it).
        val webView = screen.requireView().findViewById<WebView>(R.id.discovery_web_view)!!
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        val loaded = shadowOf(webView).lastLoadedUrl
        assertTrue("$loaded", loaded?.startsWith("https://www.eventpass-us.example/artist/951817?") == true)
        return screen
    }

    @Test
    fun attractionPageOpensAnEventOfIt() {
        Robolectric.buildActivity(AppCompatActivity::class.java).use { controller ->
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val screen = openAttraction(controller.setup().get())
            val webView = screen.requireView().findViewById<WebView>(R.id.discovery_web_view)!!

            // The page opens one of the attraction's events through its script bridge.
            val bridge = shadowOf(webView).getJavascriptInterface("android") as DiscoveryJsInterface
            bridge.appviewGoToEventDetailsPage("{\"eventID\":\"event/vvG1IZ4kQx1\",\"countryCode\":\"US\"}")
            idleUntil { opened.isNotEmpty() }
            assertEquals("vvG1IZ4kQx1", opened.single().second.discoveryID)
            assertEquals("All-Star East", opened.single().first?.name)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // fonts load as on a device: from the app's assets
    fun attractionPageOpensFromALink() {
        Robolectric.buildActivity(AppCompatActivity::class.java).use { controller ->
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            openAttraction(controller.setup().get(), fromLink = true)
        }
    }

    @Test
    fun searchResultsPageSitsUnderTheToolbar() {
        Robolectric.buildActivity(AppCompatActivity::class.java).use { controller ->
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val screen = openAttraction(controller.setup().get())
            val view = screen.requireView()
            val webView = view.findViewById<WebView>(R.id.discovery_web_view)!!
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar_prepurchase)!!
            fun topMargin() = (webView.layoutParams as ViewGroup.MarginLayoutParams).topMargin

            // A search results page: the web view starts below the toolbar.
            shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "https://www.eventpass-us.example/search?q=all-star", false)
            idleUntil { topMargin() != 0 }
            assertTrue(toolbar.height > 0)
            assertEquals(toolbar.height, topMargin())

        }
    }
}
