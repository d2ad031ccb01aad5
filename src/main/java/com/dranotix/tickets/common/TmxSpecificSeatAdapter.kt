/*
 * Shows event tickets as selectable seat rows in a RecyclerView, each labeled with a type string
 * and either a seat label or a 1-based row number, and tinted with the client's primary colors.
 * The adapter keeps its own mutable copies of the ticket list and the selected tickets.
 * setSelectedTickets and swapTicketData replace those copies without calling any notify method, so
 * rows change on screen only after the caller asks for a redraw. Tapping a row reports its ticket
 * through onSeatSelected and flips that row's checkbox.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SeatType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.extensions.verifyUpsell

class TmxSpecificSeatAdapter(
    private val context: Context,
    initialTickets: List<EventTicket>,
    private val onSeatSelected: (EventTicket) -> Unit
) : RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder>() {

    /**
     * Public and mutable; onBindViewHolder reads it by adapter position, so its size must match
     * what the RecyclerView was last told.
     */
    val tickets = initialTickets.toMutableList()
    private val selectedTickets = mutableListOf<EventTicket>()

    /**
     * bind checks membership with contains, so a ticket counts as selected only when it is equal
     * to an entry in this list.
     */
    fun setSelectedTickets(selectedTickets: List<EventTicket>) {
        this.selectedTickets.clear()
        this.selectedTickets.addAll(selectedTickets)
    }

    fun swapTicketData(tickets: List<EventTicket>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
    }

    override fun getItemCount() = tickets.size


    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        holder.bind(tickets[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflater = TicketsViewSeatSelectionItemBinding.inflate(layoutInflater, parent, false)
        return SeatHolder(inflater)
    }

    inner class SeatHolder(private val binding: TicketsViewSeatSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ticket: EventTicket, position: Int) {

            // The drawable is loaded again on each bind. If it is not a GradientDrawable, the cast
            // yields null and the label gets no background.
            val drawable = itemView.resources.getDrawable(
                R.drawable.tickets_top_rounded_blue_background, null
            ) as? GradientDrawable
            drawable?.setColor(TicketsSDKSingleton.getClientColors().primary.toArgb())

            binding.apply {
                ticketsTvSpecificSeatNumber.background = drawable
                ticketsTvSpecificSeatNumber.setTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
                // The checkbox flip is not written back to selectedTickets, so a later rebind
                // shows whatever the caller's list says.
                root.setOnClickListener {
                    onSeatSelected(ticket)
                    ticketsSeatSelectedChb.isChecked = !ticketsSeatSelectedChb.isChecked
                }
                // Upsell tickets use their type description, falling back to the event name and
                // then to an empty string. General admission tickets and seats without a label use
                // the ticket string. Labeled seats use the name string.
                val stubType =
                    if (ticket.getTicketTypeString().verifyUpsell()) {
                        ticket.mTicketTypeDescription ?: ticket.mEventName.orEmpty()
                    } else if (ticket.seatType == SeatType.GeneralAdmission) {
                        context.getString(R.string.tickets_resale_specific_seat_info_ticket)
                    } else {
                        if (ticket.mSeatLabel?.isNotEmpty() == true) {
                            context.getString(R.string.tickets_resale_specific_seat_info_name)
                        } else {
                            context.getString(R.string.tickets_resale_specific_seat_info_ticket)
                        }
                    }
                // Follows the same branches as stubType. Upsell tickets get no number. General
                // admission tickets and unlabeled seats at position 2 show "3". Labeled seats show
                // their label.
                val pairCount =
                    if (ticket.getTicketTypeString().verifyUpsell()) {
                        ""
                    } else if (ticket.seatType == SeatType.GeneralAdmission) {
                        "${position + 1}"
                    } else {
                        if (ticket.mSeatLabel?.isNotEmpty() == true) {
                            ticket.mSeatLabel
                        } else {
                            "${position + 1}"
                        }
                    }
                ticketsTvSpecificSeatNumber.text =
                    root.resources.getString(
                        R.string.tickets_pair_placeholder,
                        stubType,
                        pairCount
                    )
                ticketsTvSpecificSeatNumber.tag = ticket.mSeatLabel
                // Holders are recycled, so the check state must be set from selectedTickets on
                // every bind.
                ticketsSeatSelectedChb.isChecked = selectedTickets.contains(ticket)
            }
        }
    }

}
