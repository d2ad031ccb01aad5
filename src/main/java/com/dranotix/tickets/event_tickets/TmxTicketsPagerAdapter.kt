/*
 * Supplies the ticket pager with one TmxSingleTicketView fragment per ticket, backed by a private
 * mutable copy of the ticket list. Creating any page re-initializes the injected
 * AddToWalletSheetProps with the whole current list. swapData replaces that list in place, and the
 * POSITION_NONE answer makes every page rebuild. Pages already built learn of loading changes only
 * through a local broadcast.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

import org.koin.core.component.inject

/**
 * The behavior argument 1 means only the visible fragment is resumed; the others stay started.
 */
internal class TmxTicketsPagerAdapter(
    fm: FragmentManager,
    initialTickets: List<EventTicket>,
    private val eventInfo: EventInfo,
    private var isLoading: Boolean,
    private val didDeviceBindingFailDueToTooManyBindings: Boolean
) : FragmentStatePagerAdapter(fm, 1), TicketsSdkKoinComponent {

    private val addToWalletSheetProps by inject<AddToWalletSheetProps>()

    /**
     * A copy, so swapData never alters the list the caller passed in.
     */
    private val tickets: MutableList<EventTicket> =
        initialTickets.toMutableList()

    private fun initWalletSheetProps() {
        addToWalletSheetProps.initialize(
            tickets,
            eventInfo.disableAddToWalletAssignMessaging,
            eventInfo.assignEnabled
        )
    }

    override fun getCount(): Int {
        return tickets.size
    }

    override fun getItem(position: Int): Fragment {
        // Runs on every page creation, so the wallet sheet props always see the tickets as they
        // are now.
        initWalletSheetProps()
        return TmxSingleTicketView.newInstance(
            position,
            tickets[position],
            isLoading,
            eventInfo,
            didDeviceBindingFailDueToTooManyBindings
        )
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE: every page is rebuilt when the data set changes
        return -2
    }

    /**
     * Each page fills the full pager width.
     */
    override fun getPageWidth(position: Int): Float {
        return 1.0f
    }

    /**
     * New pages read the stored flag in getItem; pages already on screen get the change only from
     * the broadcast.
     */
    fun setTicketsLoading(isLoading: Boolean, context: Context) {
        this.isLoading = isLoading
        val intent = Intent("is_loading_action")
        intent.putExtra("is_loading", isLoading)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun swapData(data: List<EventTicket>) {
        tickets.clear()
        tickets.addAll(data)
        notifyDataSetChanged()
    }
}
