package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.AddedValue

/**
 * Vouchers tab of the ticket access screen: the presenter builds the vouchers of the tickets and
 * the view pages through them.
 */
interface TmxVoucherPagerContract {
    interface View {
        fun displayVouchers(vouchers: List<AddedValue>, currentVoucherPosition: Int)
    }

    interface Presenter {
        fun start()

        fun swapVouchers(tickets: List<EventTicket>, currentPosition: Int)
    }
}
