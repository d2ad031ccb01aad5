/*
 * Resolves view models from the SDK's Koin container through a PrePurchaseSdkComponent bound to
 * the test application. The first test captures the market setter that onLoad hands to the country
 * selector listener and calls it with UK. It checks that the SDK-wide market, browsingMarket and
 * DiscoveryUtils.domain all follow that change, then posts a location. The second test loads
 * DeepLinkViewModel with a navigation listener and a Koin-built discovery API. It sets the page
 * entity, opens an event and checks what reaches openEventDetailsPage.
 */
package com.dranotix.prepurchase.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.PrePurchaseSdkComponent
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.DiscoveryUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pre-purchase view models as the SDK's own Koin graph builds them (as BaseFragment reaches it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrePurchaseViewModelRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The anonymous object overrides nothing. setContext gives its Koin graph the application
     * before any get() call.
     */
    private val sdk = object : PrePurchaseSdkComponent {}.also { it.setContext(app) }

    @After
    fun resetMarket() {
        // currentMarketDomain is process-wide SDK state that the first test changes to UK.
        // Restoring US after each test keeps that change out of later tests.
        PrePurchaseSDK.currentMarketDomain = TMMarketDomain.US
    }

    @Test
    fun chosenCountryBecomesTheBrowsingMarketAndReportedLocationItsPayload() {
        // The string qualifier must match the one under which the module registers this view
        // model, or get() fails.
        val vm = sdk.getKoin().get<PrePurchaseViewModel>(named("PrepurchaseVM"))
        // This is filled only when onLoad calls updateCountryMarket. If it does not, the !! call
        // below throws.
        var setMarket: ((TMMarketDomain) -> Unit)? = null
        val picker = object : TMPrePurchaseCountrySelectorListener {
            override fun onCountryPickerOpened() {}
            override fun onCountryPickerClosed() {}
            override fun onCountryPickerDialogDismissed() {}
            override fun onMarketChange(market: TMMarketDomain) {}
            override fun updateCountryMarket(marketDomain: (TMMarketDomain) -> Unit) { setMarket = marketDomain }
        }
        // Only the country selector listener (eighth argument) and a TMDiscoveryWebView are
        // supplied; every other collaborator is null.
        vm.onLoad(null, null, null, null, null, null, null, picker, null, TMDiscoveryWebView(app))

        setMarket!!(TMMarketDomain.UK)
        assertEquals(TMMarketDomain.UK, PrePurchaseSDK.currentMarketDomain)
        assertEquals(TMMarketDomain.UK, vm.browsingMarket.value)
        // The expected value comes from getDiscoveryHost itself, so the check is that
        // DiscoveryUtils.domain matches whatever host that method gives for UK.
        assertEquals(vm.getDiscoveryHost(TMMarketDomain.UK), DiscoveryUtils.domain)

        // The reported location is stored with the market it falls in, and sent on as JSON.
        vm.postLocationJSON(Location(51.5, -0.12, "GB", "London", "Greater London", "602"))
        // This is read right after postLocationJSON returns, with no looper idle, so the market
        // model is stored synchronously.
        val model = PrePurchaseSDK.locationMarketModel!!
        assertEquals("602", model.marketId)
        assertEquals("Greater London", model.name)
        assertEquals("GB", model.countryCode)
        // contains is used instead of a full comparison, so other fields and their order in the
        // JSON do not affect the result.
        assertTrue(vm.locationJSONString.value!!.contains("\"marketId\":\"602\""))
    }

    @Test
    fun deepLinkedEventOpensWithTheLastPartOfItsIdAndThePageEntity() {
        val vm = sdk.getKoin().get<DeepLinkViewModel>(named("DeeplinkViewModel"))
        // "key" and US are passed to the Koin definition of TMDiscoveryAPI as its parameters.
        val api = sdk.getKoin().get<TMDiscoveryAPI> { parametersOf("key", TMMarketDomain.US) }
        val opened = mutableListOf<Pair<DiscoveryAbstractEntity?, DiscoveryEvent>>()
        val navigation = object : TMPrePurchaseNavigationListener {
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
        // The navigation listener goes in second place and the discovery API in seventh.
        vm.onLoad(null, navigation, null, null, null, null, api, null, null, TMDiscoveryWebView(app))
        // Runs anything onLoad posted to the main looper before the page entity is set.
        shadowOf(Looper.getMainLooper()).idle()

        val artist = DiscoveryAttraction(discoveryID = "K8vZ917", name = "The Band", shareURL = "https://example.test/artist/K8vZ917")
        vm.updateCurrentAbstractEntity(artist, "K8vZ917")
        // Worked example: from "the-band-tour/event/0B005E8A" only the part after the last slash,
        // "0B005E8A", becomes the event's discoveryID, and "GB" becomes its countryCode.
        vm.openEventDetails(EventDetail("the-band-tour/event/0B005E8A", "GB"))

        val (entity, event) = opened.single()
        // assertSame requires the very object given to updateCurrentAbstractEntity, not an equal
        // one.
        assertSame(artist, entity)
        assertEquals("0B005E8A", event.discoveryID)
        assertEquals("GB", event.countryCode)
    }
}
