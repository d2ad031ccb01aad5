/*
 * Shows an event's tickets grouped by seat group and lets the user pick seats for a transfer or a
 * resale. The arguments bundle carries a ticket file name, the operation, a bulk-transfer flag
 * and, optionally, preselected ticket ids with a group key. In onViewCreated these values go to a
 * lazily built presenter, which reports back through the view methods here: seats, title,
 * selection, dialogs and the banner. Taps on the adapter go back to the presenter, and every
 * applied selection is also passed to a parent TmxTransferDialogView when one hosts this fragment.
 * The binding is usable only between onCreateView and onDestroyView.
 */
package com.dranotix.tickets.common

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSpecificSeatSelectionBinding
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.getEventTicketsFromTicketIds
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxSpecificSeatSelectionView : Fragment(), TmxSeatSelectionContract.View {
    enum class TicketOperation { TRANSFER, RESELL }

    /**
     * The selection state lives in the adapter, not the fragment, and the first read builds the
     * adapter, which calls requireContext, so the fragment must be attached.
     */
    private val selectedGroupId: String?
        get() = adapter.selectedGroupId

    private val selectedTickets: List<EventTicket>?
        get() = adapter.selectedTickets

    private var _binding: TicketsFragmentSpecificSeatSelectionBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The presenter is built on first use, and that build reads resources, so the first access has
     * to happen while the fragment is attached.
     */
    private val presenter: TmxSeatSelectionPresenter by lazy {
        TmxSeatSelectionPresenter(TmxSeatSelectionModel(ConfigManager.getInstance(), resources))
    }
    private val adapter: TmxSpecificSeatGroupAdapter by lazy {
        TmxSpecificSeatGroupAdapter(requireContext(), ::onSeatGroupSelected)
    }

    /**
     * The argument is a file name, not ticket data. The list is read through
     * PresenceSdkFileUtils.retrieveTicketList once per instance, and a missing or empty name gives
     * null.
     */
    private val eventTickets: List<EventTicket>? by lazy {
        arguments?.getString(EVENT_TICKETS)?.let {
            if (it.isNullOrEmpty()) null
            else PresenceSdkFileUtils.retrieveTicketList(
                context,
                it
            )
        }
    }

    /**
     * From TIRAMISU on, the typed getSerializable is used. Older releases use the untyped call
     * with a safe cast, so a value of the wrong type gives null instead of throwing.
     */
    private val ticketOperation: TicketOperation? by lazy {
        arguments?.let {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(TICKET_OPERATION, TicketOperation::class.java)
            } else it.getSerializable(TICKET_OPERATION) as? TicketOperation
        }
    }

    /**
     * getBoolean returns false for a missing key, so this is null only when there is no arguments
     * bundle at all.
     */
    private val isBulkTransferEnabled: Boolean? by lazy {
        arguments?.getBoolean(BULK_TRANSFER_ENABLED)
    }

    private fun onSeatGroupSelected(
        groupKey: String, selectedTicket: EventTicket, currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?
    ) {
        // isFromUITrigger = true marks a direct tap. The dialog's yes button sends the same call
        // with false.
        presenter.onSeatGroupSelected(
            groupKey,
            selectedTicket,
            isFromUITrigger = true,
            currentSelectedGroupKey,
            currentSelectedTickets
        )
    }

    /**
     * The adapter groups the given tickets by seat group for the more-ticket-actions flow. The
     * adapter is built here if it does not exist yet.
     */
    fun getTransferableSelectedSeatsForMoreTicketActionsFlow(selectedTickets: List<EventTicket>): Map<String, List<EventTicket>> =
        adapter.getSelectedTicketsForTransferBySeatGroup(selectedTickets)

    /**
     * Set in onCreateView only when the parent fragment is a TmxTransferDialogView. When it stays
     * null, selections are not forwarded anywhere.
     */
    private var transferParentFragment: TmxTransferDialogView? = null


    companion object {
        private const val TICKET_OPERATION = "ticket_operation"
        private const val EVENT_TICKETS = "event_tickets"
        private const val SELECTED_TICKETS = "selected_tickets"
        private const val SELECTED_GROUP_KEYS = "selected_group_keys"
        private const val BULK_TRANSFER_ENABLED = "bulk_transfer_enabled"

        /**
         * No SELECTED_TICKETS or SELECTED_GROUP_KEYS are stored, so onViewCreated falls back to
         * the adapter's current selection.
         */
        fun newInstanceWithoutPreselectedSeats(
            fileName: String,
            operation: TicketOperation,
            isBulkTransferEnabled: Boolean
        ): TmxSpecificSeatSelectionView = newInstance(
            Bundle().apply {
                putString(EVENT_TICKETS, fileName)
                putSerializable(TICKET_OPERATION, operation)
                putBoolean(BULK_TRANSFER_ENABLED, isBulkTransferEnabled)
            }
        )

        /**
         * The preselection is used only if both the id list and the group key are non-empty. A
         * null or empty value for either one makes onViewCreated ignore both.
         */
        fun newInstanceWithPreselectedSeats(
            fileName: String,
            operation: TicketOperation,
            selectedTickets: ArrayList<String>?,
            selectedGroupKey: String?,
            isBulkTransferEnabled: Boolean
        ): TmxSpecificSeatSelectionView = newInstance(
            Bundle().apply {
                putString(EVENT_TICKETS, fileName)
                putSerializable(TICKET_OPERATION, operation)
                putStringArrayList(SELECTED_TICKETS, selectedTickets)
                putString(SELECTED_GROUP_KEYS, selectedGroupKey)
                putBoolean(BULK_TRANSFER_ENABLED, isBulkTransferEnabled)
            }
        )

        private fun newInstance(args: Bundle): TmxSpecificSeatSelectionView =
            TmxSpecificSeatSelectionView().apply {
                // Values are passed through the Fragment arguments bundle, which the framework
                // keeps when it recreates the fragment, rather than through constructor
                // parameters.
                arguments = args
            }
    }

    override fun showBulkTransferBanner() {
        binding.ticketsBulkTransferBanner.visibility = View.VISIBLE
        // The click runs only while a context is attached. The start of the bulk-transfer web
        // page, with its cookie and the ARCHTICS source, is wrapped in the isDeviceConnected call.
        binding.ticketsBulkTransferSelectionTitle.setOnClickListener {
            context?.let { ctx ->
                ctx.isDeviceConnected {
                    ctx.startActivity(
                        NAMWebPageSettings(
                            ctx,
                            EventSource.ARCHTICS,
                            resources.getString(R.string.tickets_bulk_transfer_title),
                            true
                        ).openWebWithCookie(flow = NAMWebPageSettings.NAMFlow.BULK_TRANSFER)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentSpecificSeatSelectionBinding.inflate(inflater, container, false)
        val view = binding.root
        // This is read again each time the view is created, so it follows the current parent.
        transferParentFragment = (parentFragment as? TmxTransferDialogView)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, and any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set before start so the presenter has somewhere to send its callbacks.
        presenter.setView(this)

        val preSelectedTicketIds = arguments?.getStringArrayList(SELECTED_TICKETS)
        var preSelectedGroupKeys = arguments?.getString(SELECTED_GROUP_KEYS)
        val bulkTransferEnabled = arguments?.getBoolean(BULK_TRANSFER_ENABLED)
        var preSelectedTickets: List<EventTicket>? = null

        // Example: with ids ["a","b"] and a group key of "", the condition holds, so the adapter's
        // current group and tickets are used. With ids ["a"] and key "g1", the ids are resolved
        // against eventTickets, which gives null if the ticket file produced no list.
        if (preSelectedTicketIds.isNullOrEmpty() || preSelectedGroupKeys.isNullOrEmpty()) {
            preSelectedGroupKeys = selectedGroupId
            preSelectedTickets = selectedTickets
        } else {
            preSelectedTickets =
                eventTickets?.let { it.getEventTicketsFromTicketIds(preSelectedTicketIds) }
        }

        presenter.start(
            eventTickets,
            ticketOperation,
            preSelectedGroupKeys,
            preSelectedTickets,
            bulkTransferEnabled
        )

        // Called after start, so the presenter is initialised before more-ticket-actions events
        // are handled.
        subscribeMoreTicketActions()
    }

    /**
     * This restarts the presenter with a selection from the more-ticket-actions flow. The
     * preselection stored in the arguments is ignored here.
     */
    fun selectSeatsFromMoreTicketActionsFlow(
        groupKey: String?,
        tickets: List<EventTicket>?
    ) {
        presenter.start(
            eventTickets,
            ticketOperation,
            groupKey, // preselected groups
            tickets, // preselected tickets
            isBulkTransferEnabled
        )
    }

    override fun showDialogDifferentGroupsWarning(
        groupKey: String, ticket: EventTicket, currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?
    ) {
        // The dialog cannot be cancelled, so the user must choose. Yes applies the new group with
        // isFromUITrigger = false. No restarts the presenter with the adapter's current group and
        // tickets.
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle).apply {
            setTitle(R.string.tickets_seats_different_group_title)
            setMessage(R.string.tickets_seats_different_group_message)
            setCancelable(false)
            setPositiveButton(R.string.tickets_yes) { _, _ ->
                presenter.onSeatGroupSelected(
                    groupKey,
                    ticket,
                    isFromUITrigger = false,
                    currentSelectedGroupKey,
                    currentSelectedTickets
                )
            }
            setNegativeButton(R.string.tickets_no) { dialog, _ ->
                presenter.start(
                    eventTickets,
                    ticketOperation,
                    selectedGroupId,
                    selectedTickets,
                    isBulkTransferEnabled
                )
                dialog.dismiss()
            }
            show()
        }
    }

    override fun showDialogContiguousSeatsError() {
        // This only informs the user: the OK button dismisses the dialog and nothing else is
        // called.
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(R.string.tickets_contigious_seats_warning)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_okay) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun showSeats(
        hashMap: Map<String, List<EventTicket>>,
        seatingMessage: String?
    ) {
        // The map and info text are given to the adapter before it is attached. The default
        // divider drawable is replaced only if the seat-selection drawable resolves.
        binding.ticketsGroupSeatSelectionRv.layoutManager = LinearLayoutManager(requireContext())
        adapter.updateTicketsMap(hashMap)
        adapter.mInfoText = seatingMessage
        binding.ticketsGroupSeatSelectionRv.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        requireContext().getDrawable(R.drawable.tickets_seat_selection_divider)
            ?.let { dividerItemDecoration.setDrawable(it) }

        binding.ticketsGroupSeatSelectionRv.addItemDecoration(dividerItemDecoration)
    }

    override fun showTitle(@StringRes titleRes: Int) {
        (binding.ticketsSeatSelectionTitle).setText(titleRes)
    }

    override fun selectSeats(selectedGroupKey: String?, selectedTickets: List<EventTicket>?) {
        // The adapter marks the selection first. The parent is told only when tickets are
        // non-null, and the group key it receives may still be null.
        adapter.selectGroup(selectedGroupKey, selectedTickets)
        selectedTickets?.let {
            transferParentFragment?.setSelectedTickets(selectedTickets, selectedGroupKey)
        }
    }
}
