package com.dranotix.discoveryapi

import android.os.Looper
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * TMDiscoveryAPI as its own container (DiscoveryApiDI) builds it: the event and venue services of
 * its scope, answered by the discovery replacement in stubs/signindiscovery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TMDiscoveryApiTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
        }

        @AfterClass @JvmStatic
        fun clearSetting() {
            System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
        }
    }

    // Venue details run on the SDK's "MainDispatchers" binding: drive the main looper until done.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        // The coroutine is started on Dispatchers.Main, whose work only runs when the Robolectric
        // main looper is idled in the loop below.
        val call = CoroutineScope(Dispatchers.Main).async { block() }
        // A 15 000 ms deadline keeps a call that never finishes from hanging the test.
        val deadline = System.currentTimeMillis() + 15_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the network thread time between runs of the main looper.
            Thread.sleep(5)
        }
        // getCompleted throws if the call is still running when the deadline passes, and rethrows
        // the block's exception if it failed. This experimental API is why the function opts in.
        return call.getCompleted()
    }

    @Test
    fun fetchesEventAndVenueThroughItsOwnContainer() {
        // The market is set to US here; the second test leaves it out.
        val api = TMDiscoveryAPI.Builder().apiKey("test-key").market(TMMarketDomain.US).build()

        val event = onMain { api.eventService.getEventDetailsResult("vvG1IZ4kQx3") }
        assertTrue(event is Resource.Success)
        assertEquals("Halftime Band Live", event.data?.name)
        assertEquals("Lakeside Field", event.data?.venues?.single()?.name)

        val venue = onMain { api.venueService.getVenueDetails("KovZpZAEdFtJ") }
        assertTrue(venue is Resource.Success)
        assertEquals("Harbour Arena", venue.data?.name)
        assertEquals("Springfield", venue.data?.cityName)
    }

    @Test
    fun numericVenueIdGoesToLegacyLookupAndUnknownIdIsAnError() {
        val api = TMDiscoveryAPI.Builder().apiKey("test-key").build()
        // An all-digit id is a legacy id (the stand-in's legacy id of Harbour Arena).
        val legacy = onMain { api.venueService.getVenueDetails("112238") }
        // The answer carries the discovery id, so the legacy lookup mapped the digits back to the
        // venue's discovery id.
        assertEquals("KovZpZAEdFtJ", legacy.data?.id)

        val missing = onMain { api.venueService.getVenueDetails("NoSuchVenue") }
        // An unknown venue id comes back as a Resource.Error rather than an exception.
        assertTrue(missing is Resource.Error)
    }
}
