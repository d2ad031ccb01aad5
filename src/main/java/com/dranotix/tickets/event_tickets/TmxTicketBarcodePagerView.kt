/*
 * Shows an event's tickets as swipeable barcode pages in a ViewPager, with one child fragment per
 * ticket. The ticket list is loaded from the argument string through PresenceSdkFileUtils,
 * narrowed to tickets without an installment plan and sorted, and the model and presenter are then
 * built lazily on first use. The presenter gets this view in onCreateView and is started in
 * onViewCreated, after which it drives the pager through displayTickets, background changes and
 * the time modal. While the fragment is resumed, a local broadcast can replace the ticket list,
 * passing the pager's current page along.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * TmxTicketBarcodePagerView
 * Fragment that pages through the barcodes of the event's tickets
 */
internal class TmxTicketBarcodePagerView : Fragment(), TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {

    companion object {
        private const val ARGUMENT_EVENT_DETAILS_ITEM = "event_tickets"
        private const val ARGUMENT_TICKET_POSITION = "ticket_position"
        private const val EXTRA_DEPENDENT_MESSAGING = "should_use_dependent_message"
        private const val EXTRA_TICKET_FROM_START = "ticket_display_from_start"
        const val TIME_CHANGED_PREF = "time_changed_pref"
        private const val UPDATED_TICKETS_BROADCAST_ACTION = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"
        private const val UPDATED_TICKETS_BROADCAST_ARGS = "extras"
        private const val UPDATED_TICKETS_BROADCAST_EVENT_TICKETS = "event_tickets"

        const val TIME_CHANGED_FILENAME = "time_changed"
        const val NTP_POPUP_TIME = "ntp_popup_time"
        /**
         * 1000 ms × 15 × 60 × 2 = 1,800,000 ms, built as an Int and widened to Long.
         */
        const val NTP_POPUP_DELAY = (1000 * 15 * 60 * 2 // 30 minutes
                ).toLong()

        /**
         * When eventTicketsFile is null or empty, `return this` leaves newInstance at once with a
         * fragment that has no arguments bundle. Otherwise all four values go into the arguments,
         * so they are restored when the system recreates the fragment.
         */
        fun newInstance(eventTicketsFile: String?,
                        ticketPosition: Int,
                        shouldShowAlternateDependentMessage: Boolean,
                        shouldUseStartPosition: Boolean): TmxTicketBarcodePagerView {
            return TmxTicketBarcodePagerView().apply {
                if (eventTicketsFile.isNullOrEmpty()) return this

                arguments = Bundle().apply {
                    putString(ARGUMENT_EVENT_DETAILS_ITEM, eventTicketsFile)
                    putInt(ARGUMENT_TICKET_POSITION, ticketPosition)
                    putBoolean(EXTRA_DEPENDENT_MESSAGING, shouldShowAlternateDependentMessage)
                    putBoolean(EXTRA_TICKET_FROM_START, shouldUseStartPosition)
                }
            }
        }
    }

    /**
     * Built on first access, so the arguments and an attached context must exist by then. The
     * model uses the same filter and sort as the update receiver, so positions from both sources
     * refer to the same kind of list.
     */
    private val model: TmxTicketBarcodePagerModel by lazy {
        val jsonTicketsString = requireArguments().getString(ARGUMENT_EVENT_DETAILS_ITEM, "")
        val tickets = PresenceSdkFileUtils.retrieveTicketList(context, jsonTicketsString)
        val preferences = requireContext().getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE)
        val sortedTickets = tickets.filter { it.installmentPlan == null }
                .sort()
        // ARGUMENT_TICKET_POSITION indexes the unfiltered list, so that ticket is looked up in the
        // filtered list. If ticket 2 has an installment plan, it is missing there, indexOf gives
        // -1, and coerceAtLeast moves the start page to 0.
        val index = if (arguments?.getBoolean(EXTRA_TICKET_FROM_START, false) ?: false) 0 else {
            sortedTickets.indexOf(tickets[requireArguments().getInt(ARGUMENT_TICKET_POSITION)]).coerceAtLeast(0)
        }
        TmxTicketBarcodePagerModel(sortedTickets.toMutableList(), index, preferences)
    }

    private val alternateDependentMessaging: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_DEPENDENT_MESSAGING)
    }

    private val presenter: TmxTicketBarcodePagerPresenter by lazy {
        TmxTicketBarcodePagerPresenter(model)
    }

    /**
     * Set in onAttach only when the host activity implements the listener. Otherwise it stays
     * null, and displayBackgroundImage then does nothing.
     */
    private var mOnBackgroundChangeListener: TmxTicketBarcodePagerContract.BackgroundChangeListener? = null
    private var _binding: TicketsActivityEventTicketsBarcodesBinding? = null
    /**
     * Non-null once onCreateView has run; reading it before then throws.
     */
    private val binding get() = _binding!!

    /**
     * Registered in onResume and unregistered in onPause, so ticket updates arrive only while this
     * fragment is resumed.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                UPDATED_TICKETS_BROADCAST_ACTION -> {
                    val args = intent.getBundleExtra(UPDATED_TICKETS_BROADCAST_ARGS)
                    args?.run {
                        val serializableTickets = getString(UPDATED_TICKETS_BROADCAST_EVENT_TICKETS)
                        // This return leaves onReceive, so a missing or empty payload is ignored.
                        if (serializableTickets.isNullOrEmpty()) return
                        val tickets = PresenceSdkFileUtils.retrieveTicketList(this@TmxTicketBarcodePagerView.context, serializableTickets)
                                .filter { it.installmentPlan == null }
                                .sort()

                        // An empty result is ignored, so a broadcast never leaves the pager with
                        // no pages. The pager's current item is handed to the presenter along with
                        // the new list.
                        if (tickets.isNotEmpty()) {
                            presenter.swapTickets(tickets.toMutableList(), binding.ticketsVpEventTicketsBarcode.currentItem)
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mOnBackgroundChangeListener = context as TmxTicketBarcodePagerContract.BackgroundChangeListener
        } catch (e: ClassCastException) {
            // The host activity does not implement the needed listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TicketsActivityEventTicketsBarcodesBinding.inflate(inflater, container, false)
        // The presenter gets its view here, before presenter.start() runs in onViewCreated.
        presenter.setView(this)
        return binding.root
    }

    override fun onPageSelected(position: Int) {
        // The accessibility focus event is sent on every selection, and only then is the presenter
        // told the new position.
        binding.ticketsVpEventTicketsBarcode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        presenter.pageChanged(position)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter().apply { addAction(UPDATED_TICKETS_BROADCAST_ACTION) }

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(ticketsUpdateReceiver, intentFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketsVpEventTicketsBarcode.run {
            addOnPageChangeListener(this@TmxTicketBarcodePagerView)
        }
        presenter.start()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * A fresh adapter is built on each call, so child pages are recreated from the given list
     * before the pager jumps to currentPosition.
     */
    override fun displayTickets(availableTickets: List<EventTicket>, currentPosition: Int) {
        val pager = BarcodeTicketPager(childFragmentManager, availableTickets)
        binding.ticketsVpEventTicketsBarcode.adapter = pager
        binding.ticketsVpEventTicketsBarcode.currentItem = currentPosition
    }

    override fun displayBackgroundImage(imageUrl: String?, vipColor: Int?) {
        mOnBackgroundChangeListener?.onBackgroundChanged(imageUrl, vipColor, viewPager.currentItem)
    }

    /**
     * The pager item is mapped through the presenter instead of being returned as the raw
     * currentItem.
     */
    override val currentPagerIndexPosition: Int
        get() = presenter.getCurrentTicketIndex(viewPager.currentItem)

    override fun showTOTPModal() {
        // Returns without showing a dialog when the fragment has no context, meaning it is
        // detached.
        val context = this@TmxTicketBarcodePagerView.context ?: return
        val dialog = AuroraDialog(context).apply {
            setTitle(R.string.tickets_update_time_title)
            setText(context.resources.getString(R.string.tickets_update_time_message))
            addButton(context.resources.getString(R.string.tickets_okay), AuroraDialog.ButtonStyle.COLOR)
        }
        dialog.show()
    }

    override val viewPager: ViewPager
        get() = binding.ticketsVpEventTicketsBarcode

    /**
     * FragmentStatePagerAdapter creates page fragments on demand through getItem, and it can
     * destroy and later restore pages that are off screen.
     */
    inner class BarcodeTicketPager(fm: FragmentManager, private val availableTickets: List<EventTicket>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return availableTickets.size
        }

        override fun getItem(position: Int): Fragment {
            return TmxTicketBarcodeView.newInstance(availableTickets[position], alternateDependentMessaging)
        }

        /**
         * ViewPager calls this for each live page when the adapter's data set changes. Every page
         * is pushed the ticket at the pager's current item. Since super returns
         * POSITION_UNCHANGED, the fragments are kept rather than recreated. The cast holds because
         * getItem only creates TmxTicketBarcodeView pages.
         */
        override fun getItemPosition(`object`: Any): Int {
            val barcodeView = `object` as TmxTicketBarcodeView
            barcodeView.updateTickets(availableTickets[binding.ticketsVpEventTicketsBarcode.currentItem])
            return super.getItemPosition(`object`)
        }
    }
}
