package com.dranotix.prepurchase

import android.app.Application
import android.os.Looper
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.prepurchase.action.TMDiscoveryState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The discovery page's script calls as the pre-purchase listener turns them into page state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryPageCallsTest {

    @Test
    fun pageErrorsAndNonHomePagesReachTheirStreams() {
        val listener = TMDiscoveryListenerImpl()
        val page = DiscoveryJsInterface(listener, UALPageViewMapper())

        page.appviewPresentError("""{"error":"Event not found"}""")
        listener.didLoadNonHome("https://www.eventpass-us.example/arena-tickets/venue/172")
        shadowOf(Looper.getMainLooper()).idle()

        // The payload's message, with no numeric code.
        assertEquals(Pair("Event not found", 0), listener.webErrorLiveData.value)
        // A venue page is told apart by its URL.
        val state = listener.discoveryStateLiveData.value!!.content
        assertEquals(TMDiscoveryState.BrowsingVenueDetailsPage, state.first)
    }
}
