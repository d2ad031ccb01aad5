/*
 * Three tests of accepting an incoming transfer. The first starts TransferInAppDetailsActivity
 * with an EventDetailUIModel extra, touches Accept, and pumps the main looper until the activity
 * finishes. It then checks that the shared AcceptTicketHelper.inviteBeingAccepted ended DONE and
 * that the stub lists no invites. The second steps AcceptTransferPollingViewModel by hand through
 * process and then reduce, with a repository whose polling call returns an error. The third runs
 * AcceptTicket against a repository answering an empty polling key; because inviteBeingAccepted is
 * shared, the tests read its last replayed item.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.DeviceNetwork
import com.allevan.host.touch
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsApiStubRule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelperModel
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Accept an incoming transfer: the details screen shows the invite; accepting it there accepts it at the stand-in and closes once polling reports it done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferInAppDetailsActivityTest {
    /**
     * Supplies tickets.stub, whose invites list is read after the accept.
     */
    @get:Rule
    val tickets = TicketsApiStubRule()

    @Test
    fun acceptingTheInviteAcceptsItAndClosesTheScreen() {
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // Only the section, row and seat are set, through their JSON names.
        val ticket = Gson().fromJson("""{"section_label":"210","row_label":"D","seat_label":"1"}""", TmxEventTicketsResponseBody.EventTicket::class.java)
        // Positional arguments; venue "Arena" and city "Springfield" are what the venue view must
        // show joined as "Arena, Springfield".
        val invite = EventDetailUIModel(
            "EV200", "INV1", "Jamie", "Doe", "jamie@example.com", "All-Star Game", null, false, 1, null, null, null, null,
            "Arena", "Springfield", listOf(ticket), null, "ORD9", "Enjoy the game", EventSource.HOST
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransferInAppDetailsActivity::class.java)
            .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)
        val activity = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, intent).setup().get()
        assertEquals("Arena, Springfield", activity.findViewById<TextView>(R.id.tickets_tv_event_venue)!!.text.toString())

        touch(activity.findViewById(R.id.tickets_transfer_inapp_details_accept_button)!!)
        // Polls for up to 20 000 ms in 10 ms steps (about 2000 passes), idling the main looper so
        // the accept and its polling results can run.
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        // polling reported the accept completed (not failed)
        assertEquals(AcceptTicketHelperModel.LoadingType.DONE, AcceptTicketHelper.inviteBeingAccepted.replayCache.last().loadingType)
        // An empty JSON array means the accepted invite no longer appears among the member's
        // invites.
        assertEquals("[]", tickets.stub.call("GET", "/tmx-prod/v1/member/invites.json").second)
    }

    @Test
    fun aFailedAcceptPollingKeepsItsError() = runBlocking {
        // the polling request fails: the polling state stops loading and keeps why
        val failing = object : PendingTransfersRepository by (Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PendingTransfersRepository::class.java)) { _, _, _ -> null } as PendingTransfersRepository) {
            override suspend fun getPollingStatus(pollingType: TransferPollingType) = BaseResult.GenericError("Unexpected transfer polling response")
        }
        // Only the failing repository's polling call is reached here.
        val polling = AcceptTransferPollingViewModel(AcceptTransferPollingUseCase(failing))
        val loading = AcceptTransferPollingViewModel.AcceptTransferState(isLoading = true)
        // process turns the StartPolling intent into a result, starting from a loading state.
        val failed = polling.process(loading, AcceptTransferPollingViewModel.AcceptTransferIntent.StartPolling("INV1", 0, "INV1"))!!
        // reduce folds that result into the state, which keeps the error message.
        assertEquals("Unexpected transfer polling response", polling.reduce(loading, failed).errorMessage)
    }

    @Test
    fun anAcceptAnsweredWithNoPollingKeyIsDone() = runBlocking {
        // the accept's answer has an empty polling key (its rate the default 5000): there is nothing to poll
        val answer = object : AcceptTicketRepository {
            // Hands back the shared flow, so the helper's state can be checked after the accept.
            override suspend fun subscribe() = AcceptTicketHelper.inviteBeingAccepted
            override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) =
                AcceptInviteResponse("", 5000)
        }
        // Invoking the interactor emits Loading, then Success, collected here to a list.
        val results = AcceptTicket(answer)("INV1", "EV200", "ORD9", EventSource.HOST).toList()
        assertEquals(listOf(AcceptTicketResult.Loading, AcceptTicketResult.Success), results)
        assertEquals(AcceptTicketHelperModel.LoadingType.DONE, AcceptTicketHelper.inviteBeingAccepted.replayCache.last().loadingType)
    }
}
