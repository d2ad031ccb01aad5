/*
 * Runs GetEventDetails over an EventDetailsRepositoryImpl whose remote answers from a lambda, once
 * with a model and once with an IOException, collecting each flow to a list. On success the flow
 * emits Loading, then Success carrying the model. On failure it emits Loading, then Error with the
 * exception's message, and that message also lands in the shared
 * HandlerErrorResponse.handlerError.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.app.Application
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** Details of an incoming transfer: loaded through the repository, or the failure reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetEventDetailsTest {

    /**
     * Ignores eventId, inviteId and source; it returns whatever answer gives, or lets answer's
     * exception through.
     */
    private fun remote(answer: () -> EventDetailsDataModel) = object : EventDetailsRemote {
        override suspend fun fetchEventDetails(eventId: String, inviteId: String, source: EventSource) = answer()
    }

    @Test
    fun detailsAreLoadedOrTheFailureIsReported() = runBlocking {
        val loaded = GetEventDetails(EventDetailsRepositoryImpl(remote {
            EventDetailsDataModel("Finals", null, false, 2, 0, 0, 0, 0, 0, "Jan 21", "Arena", "Springfield", null, null)
        }))("EV100", "INV1", EventSource.HOST).toList()
        assertEquals(EventDetailsResult.Loading, loaded[0])
        val details = (loaded[1] as EventDetailsResult.Success).data
        assertEquals("Finals" to "Arena", details.eventName to details.eventVenue)

        val failed = GetEventDetails(EventDetailsRepositoryImpl(remote { throw IOException("timeout") }))(
            "EV100", "INV1", EventSource.HOST
        ).toList()
        assertEquals(listOf(EventDetailsResult.Loading, EventDetailsResult.Error("timeout")), failed)
        // The failure is also recorded globally; its description carries the same message.
        assertEquals("timeout", HandlerErrorResponse.handlerError.getErrorResponse().value?.description)
    }
}
