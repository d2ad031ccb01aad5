package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i_2
import androidx.viewpager.widget.ViewPager
import broadcast.LocalBroadcaster
import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.AddedValue
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView.PagerFragment
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.koin.core.component.inject

/**
 * Pager of voucher pages for one event. The ticket list comes from a local file named in the
 * "event_tickets" argument, and later from update broadcasts.
 */
class TmxVoucherPagerView : Fragment(), PagerFragment, TmxVoucherPagerContract.View,
    TicketsSdkKoinComponent {

    private val dataFile: TmxListDataStorage<EventTicket> by inject()

    /**
     * Both are lazy and the model calls requireArguments(), so the presenter must not be touched
     * before newInstance has set the arguments.
     */
    private val mPresenter: TmxVoucherPagerPresenter by lazy { TmxVoucherPagerPresenter(model) }
    private val model: TmxVoucherModel by lazy {
        val arguments = requireArguments()
        // A missing key gives an empty file name, so the !! below does not throw for that case.
        val eventTicketsFilename = arguments.getString("event_tickets", "")
        val eventTickets =
            dataFile.getLatestKnownDataFromLocalFile(eventTicketsFilename!!)
                .orEmpty()
        TmxVoucherModel(eventTickets)
    }
    private val voucherUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS" == intent.action) {
                intent.getBundleExtra("extras")?.let { intentExtras ->
                    val eventTicketsFilename = intentExtras.getString("event_tickets")
                    // A missing or empty file name, or an empty list, is ignored, so an update
                    // never clears the pager.
                    if (!eventTicketsFilename.isNullOrEmpty()) {
                        val eventTicketList =
                            PresenceSdkFileUtils.retrieveTicketList(
                                this@TmxVoucherPagerView.context,
                                eventTicketsFilename
                            )
                        if (eventTicketList.isNotEmpty()) {
                            // The current page is passed on so the same position can be restored
                            // after the swap.
                            mPresenter.swapVouchers(eventTicketList, binding.viewpagerVouchers.currentItem)
                        }
                    }
                }
            }
        }
    }

    private var _binding: TicketsFragmentVoucherPagerBinding? = null

    private val binding get() = _binding!!

    override fun getViewPager(): ViewPager {
        return binding.viewpagerVouchers
    }

    override fun displayVouchers(vouchers: List<AddedValue>, currentPosition: Int) {
        val adapter = VoucherAdapter(childFragmentManager, vouchers)
        binding.viewpagerVouchers.adapter = adapter
        // An index past the new list's end is not applied. For example, 4 with 3 vouchers is
        // skipped.
        if (currentPosition < adapter.getCount()) {
            binding.viewpagerVouchers.currentItem = currentPosition
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentVoucherPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume. Updates sent while paused are not
        // received.
        LocalBroadcaster.getInstance(requireContext()).unregisterReceiver(voucherUpdatesReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Binding is inflated in onCreateView, before this, so onReceive can use it.
        LocalBroadcaster.getInstance(requireContext()).registerReceiver(voucherUpdatesReceiver, IntentFilter().apply {
            addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set before start so the presenter has a target when it displays.
        mPresenter.setView(this)
        mPresenter.start()
    }

    class VoucherAdapter(
        fragmentManager: FragmentManager,
        private val vouchers: List<AddedValue>
    ) : i_2(fragmentManager, 1) { // 1: only the current page is resumed
        override fun getCount(): Int {
            return vouchers.size
        }

        override fun getItem(position: Int): Fragment {
            return TmxVoucherFragment.newInstance(vouchers[position])
        }
    }

    companion object {

        /**
         * Only the file name is stored. Tickets are read when the model is first used.
         */
        fun newInstance(voucherStoreFileName: String): TmxVoucherPagerView {
            return TmxVoucherPagerView().apply {
                arguments = Bundle().apply {
                    putString("event_tickets", voucherStoreFileName)
                }
            }
        }
    }
}
