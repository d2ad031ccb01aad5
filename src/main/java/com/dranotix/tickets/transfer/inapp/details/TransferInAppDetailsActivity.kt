/*
 * Shows an incoming ticket transfer, passed in as a serialized EventDetailUIModel extra, and lets
 * the user accept or decline it. onCreate fills the views from that model, wires the buttons, then
 * observes two view models. Accepting goes through EventDetailsViewModel, whose screen state can
 * finish the screen, report an error or ask for polling. When polling is needed, the invite id is
 * kept in pollingInviteId and a StartPolling intent goes to AcceptTransferPollingViewModel.
 * observePolling reads that model's UI state, records the outcome through AcceptTicketHelper and
 * finishes. Declining or navigating back resets the SDK's invites and closes the screen.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.databinding.TicketsFragmentTransferInappDetailsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.util.collectWithLifecycle
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class TransferInAppDetailsActivity : TmxBaseActivity(), TicketsSdkKoinComponent {
    val configManager: ConfigManager by inject()
    /**
     * Inflated on first use, which is setContentView in onCreate; the toolbar property reads
     * through this same instance.
     */
    private val binding by lazy {
        TicketsFragmentTransferInappDetailsBinding.inflate(layoutInflater)
    }
    private val acceptTransferPollingViewModel by viewModel<AcceptTransferPollingViewModel>()
    private val eventDetailsViewModel by viewModel<EventDetailsViewModel>()
    /** The invite whose accept is being polled; null until polling starts. */
    private var pollingInviteId: String? = null

    /**
     * The cast yields null when the extra is missing or holds another type; then no details are
     * shown and the accept button gets no click listener.
     */
    private val event by lazy {
        @Suppress("DEPRECATION") intent?.extras?.getSerializable(EXTRA_EVENT_DETAILS)
                as? EventDetailUIModel
    }


    override val toolbar: MaterialToolbar by lazy { binding.ticketsTbTransferInappDetails }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.root.handleEdgeToEdge()

        // The back arrow and the deny button both clear the SDK's pending invites before closing,
        // so declining leaves no invite behind.
        toolbar.setNavigationOnClickListener {
            TicketsSDKSingleton.resetInvites()
            finish()
        }

        event?.let { event ->
            showDetails(event)
            binding.ticketsTransferInappDetailsAcceptButton.setOnClickListener {
                acceptTicket(
                    event.inviteId, event.eventId, event.orderId, event.eventSource
                )
            }
        }

        binding.ticketsTransferInappDetailsDenyButton.setOnClickListener {
            TicketsSDKSingleton.resetInvites()
            finish()
        }

        // Both observers are registered on every onCreate, after the views are filled, so states
        // already held by the view models reach the screen.
        listenInvite()
        observePolling()
    }

    private fun acceptTicket(
        inviteId: String, eventId: String, orderId: String?, source: EventSource
    ) = eventDetailsViewModel.acceptTicket(inviteId, eventId, orderId, source)

    private fun listenInvite() {
        // Error restores the button after the toast because Loading had switched it to its loading
        // state. Accepted needs no polling and closes at once.
        eventDetailsViewModel.eventDetails.observe(this) { state ->
            when (state) {
                EventDetailsScreenState.Idle -> Unit
                is EventDetailsScreenState.Error -> {
                    showError(state.errorMsg)
                    showNormalState()
                }

                EventDetailsScreenState.Loading -> showLoading()
                is EventDetailsScreenState.Accepted -> {
                    finish()
                }

                is EventDetailsScreenState.PollingRequired -> {
                    // Stored before polling starts, because observePolling ignores all polling
                    // states while this is null.
                    pollingInviteId = state.inviteId
                    acceptTransferPollingViewModel(
                        AcceptTransferPollingViewModel.AcceptTransferIntent.StartPolling(
                            state.pollingKey, state.pollingRate, state.inviteId
                        )
                    )
                }
            }
        }
    }

    /**
     * With two or more tickets the seat labels are joined into one string. Seats "1" and "2" give
     * "1, 2, ", and deleting only the comma of the final ", " leaves "1, 2 ".
     */
    private fun getSeatLabel(event: EventDetailUIModel): String? {
        // Returns null when the event carries no ticket list.
        // An empty list falls through to the else branch and yields null.
        val tickets = event.tickets ?: return null
        return if (tickets.size > 1) buildString {
            tickets.forEach { ticket ->
                append("${ticket.mSeatLabel}, ")
            }
            val positionLastComma = lastIndexOf(", ")
            deleteCharAt(positionLastComma)
        }
        else tickets.firstOrNull()?.mSeatLabel
    }

    private fun getSeatSuppressionLabels(event: EventDetailUIModel): String {
        // Builds one synthetic ticket for the whole transfer: section, row and their overrides
        // come from the first ticket, and the seat label is the joined label from getSeatLabel. A
        // missing override gives a SuppressedLabel with mSuppressed false and a null value.
        val secrowseat = SeatSupressionManager(
            configManager = configManager,
            ticket = TmxEventTicketsResponseBody.EventTicket(
                mSectionLabel = event.tickets?.firstOrNull()?.mSectionLabel,
                mRowLabel = event.tickets?.firstOrNull()?.mRowLabel,
                mSeatLabel = getSeatLabel(event),
                mSectionLabelOverride = TmxEventTicketsResponseBody.SuppressedLabel(
                    mSuppressed = event.tickets?.firstOrNull()?.mSectionLabelOverride?.mSuppressed ?: false,
                    mValue = event.tickets?.firstOrNull()?.mSectionLabelOverride?.mValue
                ),
                mRowLabelOverride = TmxEventTicketsResponseBody.SuppressedLabel(
                    mSuppressed = event.tickets?.firstOrNull()?.mRowLabelOverride?.mSuppressed ?: false,
                    mValue = event.tickets?.firstOrNull()?.mRowLabelOverride?.mValue
                ),
                mSeatLabelOverride = TmxEventTicketsResponseBody.SuppressedLabel(
                    mSuppressed = event.tickets?.firstOrNull()?.mSeatLabelOverride?.mSuppressed ?: false,
                    mValue = event.tickets?.firstOrNull()?.mSeatLabelOverride?.mValue
                )
            ),
            labels = object: SeatSupressionLabels {
                // The label texts are read from resources here, so the result follows the current
                // locale; the display labels are derived from the same first-ticket values as the
                // ticket above.
                override val generalAdmission: String =
                    getString(R.string.tickets_general_admission_label)
                override val defaultSectionLabel: String =
                    getString(R.string.tickets_section_label)
                override val defaultRowLabel: String = getString(R.string.tickets_row_label)
                override val defaultSeatLabel: String = getString(R.string.tickets_seat_label)
                override val displaySectionLabel: String =
                    getDisplayTextForLabel(
                        event.tickets?.firstOrNull()?.mSectionLabel
                    )
                override val displayRowLabel: String =
                    getDisplayTextForLabel(
                        event.tickets?.firstOrNull()?.mRowLabel
                    )
                override val displaySeatLabel: String =
                    getDisplayTextForLabel(
                        getSeatLabel(event)
                    )
            }
        )()
        // The manager is run through its invoke operator, and its section, row and seat
        // title/value pairs are joined as "title value, title value, title value".
        return "${secrowseat.section.title} ${secrowseat.section.value}, ${secrowseat.row.title} ${secrowseat.row.value}, ${secrowseat.seat.title} ${secrowseat.seat.value}"
    }

    private fun getTransferMessage(event: EventDetailUIModel): Spanned? =
        buildSenderInfo(
            senderName = event.senderName, senderLastName = event.senderLastName, senderEmail = event.senderEmail
        ).let {
            // Picks the most specific message the data allows; without a ticket count no message
            // is built. For example, a sender with a count of 2 and a blank event name selects the
            // sender-and-count plural.
            val resourceId = when {
                !it.isNullOrBlank() && event.ticketCount != null && !event.eventName.isNullOrBlank() -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname
                !it.isNullOrBlank() && event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount
                event.ticketCount != null && !event.eventName.isNullOrBlank() -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname
                event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount
                else -> null
            } ?: return@let null

            // The format arguments go in the same order for every plural (sender, count, event
            // name), so each resource uses only the placeholders it needs; the fallbacks only fill
            // unused slots.
            val eventName = event.eventName ?: ""
            val eventTicketCount = event.ticketCount ?: 0

            // The quantity passed to getQuantityString picks the plural form and is also given as
            // a format argument.
            Html.fromHtml(
                resources.getQuantityString(
                    resourceId, eventTicketCount, it, eventTicketCount, eventName
                ), Html.FROM_HTML_MODE_LEGACY
            )
        }

    private fun loadDate(event: EventDetailUIModel) {
        binding.ticketsTvEventDate.apply {
            // A blank formatted date counts as missing and hides the view.
            val eventDate = DateUtil.getFormattedDate(
                context, event.date
            ).takeUnless { it.isNullOrBlank() }
            if (eventDate != null) {
                visibility = View.VISIBLE
                text = formatDateString(eventDate)
            } else visibility = View.GONE
        }
    }

    // Turns "day, date, time" into "day, date @ time" with the time compacted and lowercased
    private fun formatDateString(date: String): String {
        // Only a string of exactly three ", "-separated parts is reshaped. For example, "A, B,
        // 7:00 PM" becomes "A, B @ 7pm" and "7:30 PM" becomes "7:30pm". Any other shape is shown
        // unchanged.
        val splittedDate = date.split(", ")
        return if (splittedDate.size == DATE_SPLIT_PARTS) {
            val day = splittedDate[0]
            val dayOfMonth = splittedDate[1]
            val time = splittedDate[2].replace(":00", "").replace(" ", "").lowercase(Locale.getDefault())
            "$day, $dayOfMonth @ $time"
        } else {
            date
        }
    }

    private fun loadEventName(event: EventDetailUIModel) {
        binding.ticketsTvEventTitle.apply {
            val eventName = event.eventName
            if (eventName != null) {
                visibility = View.VISIBLE
                text = eventName
                // The icon is cleared explicitly in the other branch so a non-streaming event
                // never shows it.
                if (event.streamingEvent == true) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.tickets_icon_live_stream, 0
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun loadHeader(event: EventDetailUIModel) {
        binding.ticketsTransferInappDetailsMessage.apply {
            val message = getTransferMessage(event = event)
            // A null or empty message hides the header; text is then set to null.
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = message
        }
    }

    private fun loadImage(event: EventDetailUIModel) {
        binding.ticketsIvEventImage.loadWithPicasso(
            event.eventImage, R.drawable.tickets_placeholder_event_image
        )
    }

    private fun loadNote(event: EventDetailUIModel) {
        binding.ticketsTransferInappDetailsNote.apply {
            // A blank note is treated as no note and hides the view.
            val eventNote = event.notes.takeUnless { it.isNullOrBlank() }
            if (eventNote != null) {
                val senderName = buildSenderInfo(
                    senderName = event.senderName,
                    senderLastName = event.senderLastName,
                    senderEmail = event.senderEmail
                )
                visibility = View.VISIBLE
                text = Html.fromHtml(
                    if (!senderName.isNullOrBlank()) {
                        this.resources.getString(
                            R.string.tickets_transfer_in_app_details_note_with_sender, senderName, eventNote
                        )
                    } else {
                        this.resources.getString(
                            R.string.tickets_transfer_in_app_details_note, eventNote
                        )
                    }, Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun loadSectionRowSeat(event: EventDetailUIModel) {
        binding.ticketsTvEventSecrowseat.apply {
            // Always shown; a missing ticket list still produces a line, since the suppression
            // manager receives null labels.
            text = getSeatSuppressionLabels(event)
        }
    }

    private fun loadTicketsCount(event: EventDetailUIModel) {
        binding.ticketsTvEventTicketsSent.apply {
            val ticketCount = event.ticketCount
            if (ticketCount != null) {
                visibility = View.VISIBLE
                // The count picks the plural form and is also the format argument, so "1" and "3"
                // can get different wording.
                text = resources.getQuantityString(
                    R.plurals.tickets_event_tickets, ticketCount.toInt(), ticketCount.toInt()
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun loadVenue(event: EventDetailUIModel) {
        binding.ticketsTvEventVenue.apply {
            val venue = event.eventVenue
            if (venue != null) {
                visibility = View.VISIBLE
                // The city is appended only when non-empty; a venue alone is shown as is.
                text = if (event.eventCity.isNullOrEmpty()) {
                    venue
                } else {
                    "$venue, ${event.eventCity}"
                }
            } else visibility = View.GONE
        }
    }

    private fun observePolling() {
        acceptTransferPollingViewModel.uiState.collectWithLifecycle(this) { state ->
            // Polling ends in COMPLETED, or with loading stopped and no status when it failed.
            val inviteId = pollingInviteId ?: return@collectWithLifecycle
            if (state.isLoading) return@collectWithLifecycle
            // A missing status is treated as FAILED, which closes the screen once loading has
            // stopped.
            when (state.pollingStatus ?: PollingTransferStatus.FAILED) {
                // An ACCEPTED status is not final: the polling use case polls on through it until
                // COMPLETED or FAILED arrives.
                PollingTransferStatus.ACCEPTED -> Unit

                PollingTransferStatus.COMPLETED -> {
                    // The helper call and finish run in lifecycleScope, so they run in order and
                    // are tied to this activity; finish happens only after the call returns.
                    lifecycleScope.launch {
                        AcceptTicketHelper.setInviteAcceptingDone(inviteId)
                        finish()
                    }
                }

                PollingTransferStatus.FAILED -> {
                    lifecycleScope.launch {
                        AcceptTicketHelper.setInviteFailed(inviteId)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Each loader shows or hides its own view; the accept button starts in its normal state.
     */
    private fun showDetails(event: EventDetailUIModel) {
        loadHeader(event)
        loadImage(event)
        loadEventName(event)
        loadDate(event)
        loadVenue(event)
        loadTicketsCount(event)
        loadSectionRowSeat(event)
        loadNote(event)
        binding.ticketsTransferInappDetailsAcceptButton.setNormalState()
    }

    private fun showError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    private fun showLoading() {
        binding.ticketsTransferInappDetailsAcceptButton.setLoadingState()
    }

    private fun showNormalState() {
        binding.ticketsTransferInappDetailsAcceptButton.setNormalState()
    }

    companion object {
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"
        const val DATE_SPLIT_PARTS = 3

        /**
         * Builds the intent from the fragment's host activity and starts it through the fragment,
         * with the model serialized into the EXTRA_EVENT_DETAILS extra that the event property
         * reads.
         */
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            Intent(
                from.activity, TransferInAppDetailsActivity::class.java
            ).also {
                it.putExtra(EXTRA_EVENT_DETAILS, eventDetails)
                from.startActivity(it)
            }
        }
    }
}
