package com.dranotix.purchase.internal.data.event

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import com.dranotix.purchase.internal.data.event.datasource.EventRemoteDataSourceImpl
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.HostType
import com.dranotix.voltron.datamodel.HostTypeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The purchase SDK's event data layer on the Voltron discovery unit, against the discovery
 * replacement: an event's details with its legacy id and first venue, and an unknown event as a
 * NetworkFailure carrying the HTTP status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {

    private val repository = EventRepositoryImpl(
        EventRemoteDataSourceImpl(DiscoveryFactory(ApplicationProvider.getApplicationContext(), MarketDomainMapper()))
    )

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY, SignInDiscoveryStandIns.baseUrl)
    }

    @After
    fun clearSetting() {
        System.clearProperty(ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY)
    }

    // The unit calls back on the main thread: drive the main looper until the call is done.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): Result<T> {
        val call = CoroutineScope(Dispatchers.Main).async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 15_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return call.getCompleted()
    }

    @Test
    fun eventDetailsComeFromTheDiscoveryUnitAndAnUnknownEventFails() {
        val params = DiscoveryParams("test-key", TMMarketDomain.IE, debug = false)
        val event = onMain { repository.getEventDetails("vvG1IZ4kQx2", params) }.getOrThrow()
        assertEquals("All-Star Skills Challenge", event.name())
        assertEquals("Harbour Arena", event.venueName())
        // IE is a UK market for the unit.
        assertEquals(HostType.UK, HostTypeData.hostType)

        val failure = onMain { repository.getEventDetails("NoSuchEvent", params) }.exceptionOrNull()
        assertTrue(failure.toString(), failure is NetworkFailure)
        assertEquals(404, (failure as NetworkFailure).httpCode)
    }
}
