/*
 * Shows ticket seat groups as rows in a RecyclerView, each row holding its own nested seat list.
 * updateTicketsMap replaces the group map and the ordered id list together, and keeps the selected
 * group only if its id is still present. selectGroup records the chosen group and its tickets,
 * then rebinds everything. On each bind a row builds a seat adapter whose clicks report to
 * onSeatGroupSelected, and the holder dims the row when another group is selected.
 * getSelectedTicketsForTransferBySeatGroup splits a ticket selection back into its groups.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPodSeatingInfoMessageBinding
import com.dranotix.tickets.databinding.TicketsViewGroupSeatSelectionRowBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission
import com.dranotix.tickets.util.extensions.verifyUpsell

/**
 * The callback gets the group id of the tapped row, the tapped ticket, and the selected group and
 * tickets as they stood before the tap.
 */
class TmxSpecificSeatGroupAdapter(
    private val mContext: Context,
    private val onSeatGroupSelected: (String, EventTicket, String?, List<EventTicket>?) -> Unit
) :
    RecyclerView.Adapter<TmxSpecificSeatGroupAdapter.GroupHolder>() {
    private val groupIdToTicketsMap = mutableMapOf<String, List<EventTicket>>()
    /**
     * Row positions index into this list. It is filled from the same keys as groupIdToTicketsMap,
     * so the item count taken from the map matches its size.
     */
    private val groupIds = mutableListOf<String>()
    var selectedGroupId: String? = null
    var selectedTickets: List<EventTicket>? = null
    var mInfoText: String? = null

    companion object {
        private const val ALPHA_DISABLED = 0.3f
        private const val ALPHA_ENABLED = 1.0f
        private const val GROUP_HOLDER = 1
        private const val GROUP_HOLDER_WITH_MESSAGE = 0
    }

    override fun getItemCount(): Int {
        return groupIdToTicketsMap.size
    }

    /**
     * Position 0 asks for the message layout, but onCreateViewHolder builds it only when mInfoText
     * is non-empty at creation time. Otherwise the row falls back to the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            GROUP_HOLDER_WITH_MESSAGE
        else
            GROUP_HOLDER
    }

    /**
     * Keeps, for each group, only the tickets found in selectedTickets by equals. For example,
     * with group A = [t1, t2], group B = [t3] and a selection of [t2, t3], the result is {A: [t2],
     * B: [t3]}. Groups with no match are left out, and the result is a HashMap, so it does not
     * keep group order.
     */
    fun getSelectedTicketsForTransferBySeatGroup(
        selectedTickets: List<EventTicket>
    ): Map<String, List<EventTicket>> {
        val selectedTicketsForTransferBySeatGroup: MutableMap<
                String,
                List<EventTicket>
                > = HashMap()
        val iteratorGroupsIds: Iterator<Map.Entry<String, List<EventTicket>>> =
            groupIdToTicketsMap.entries.iterator()

        while (iteratorGroupsIds.hasNext()) {
            val mapElement: Map.Entry<String, List<EventTicket>> =
                iteratorGroupsIds.next()
            var filteredListSelectedTickets: MutableList<EventTicket>? =
                mapElement.value.filter {
                    selectedTickets.contains(it)
                }.toMutableList()

            // Turning an empty match into null makes the run block below skip it, so no group maps
            // to an empty list.
            if (filteredListSelectedTickets?.isEmpty() == true)
                filteredListSelectedTickets = null

            filteredListSelectedTickets?.run {
                selectedTicketsForTransferBySeatGroup[mapElement.key] = this
            }
        }

        return selectedTicketsForTransferBySeatGroup
    }

    fun selectGroup(selectedGroupId: String?,
                    selectedTickets: List<EventTicket>?) {
        this.selectedGroupId = selectedGroupId
        this.selectedTickets = selectedTickets

        // A full refresh is needed because every row's alpha depends on selectedGroupId.
        notifyDataSetChanged()
    }

    fun updateTicketsMap(newMap: Map<String, List<EventTicket>>) {
        groupIdToTicketsMap.clear()
        groupIdToTicketsMap.putAll(newMap)

        groupIds.clear()
        groupIds.addAll(newMap.keys)

        // If the previous id is missing from newMap, both selection fields become null and every
        // row shows as enabled. If the id survives, selectedTickets becomes that group's whole new
        // list, not the earlier subset.
        selectedGroupId =
            newMap.keys.firstOrNull { it == selectedGroupId }
        selectedTickets = selectedGroupId?.let { newMap[it] }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val groupId = groupIds[position]
        groupIdToTicketsMap[groupId]?.let { ticketsList ->
            val seatAdapter = TmxSpecificSeatAdapter(mContext, ticketsList) { ticket ->
                val currentGroupId = groupIds.getOrNull(holder.adapterPosition) ?: groupId
                // The id is looked up at tap time, so it follows the row's current position. When
                // the holder has no position, getOrNull returns null and the id captured at bind
                // time is used instead.
                onSeatGroupSelected(currentGroupId, ticket,
                    selectedGroupId, selectedTickets)
            }

            // With no selected group, every row is drawn at full alpha.
            holder.bind(
                adapter = seatAdapter,
                layoutManager = LinearLayoutManager(null),
                isGroupSelected = selectedGroupId == null || groupId == selectedGroupId,
                tickets = ticketsList,
                selectedTickets = selectedTickets
            )
            if (holder is GroupHolder.WithMessage)
                holder.setText(mInfoText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == GROUP_HOLDER_WITH_MESSAGE && !mInfoText.isNullOrEmpty()) {
            val podBinding = TicketsPodSeatingInfoMessageBinding.inflate(
                inflater, parent,
                false
            )

            GroupHolder.WithMessage(podBinding)
        } else {
            GroupHolder.Default(
                TicketsViewGroupSeatSelectionRowBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Each holder keeps the first seat adapter and layout manager it receives. Later binds push
     * new data into that adapter rather than attaching another one.
     */
    sealed class GroupHolder(
        itemView: View,
        private val seatSelectionRecyclerView: RecyclerView,
        val groupNameTextView: AppCompatTextView,
        val groupTotalTicketsTextView: AppCompatTextView
    ) : RecyclerView.ViewHolder(itemView) {

        private var adapter: TmxSpecificSeatAdapter? = null
        private var layoutManager: RecyclerView.LayoutManager? = null

        private val resources by lazy { itemView.resources }

        /**
         * Section and row labels come from the first ticket only. The row part is left out for
         * general admission or a blank row label. An upsell ticket type replaces the title
         * entirely. An empty list leaves the previous texts untouched.
         */
        private fun assignSeatGroupInfo(tickets: List<EventTicket>) {
            if (tickets.isNotEmpty()) {
                val ticket = tickets.first()

                val labelTitle = StringBuilder().apply {
                    append(
                        resources.getString(
                            R.string.tickets_section_title_label,
                            ticket.mSectionLabel
                        )
                    )
                    if (ticket.seatType != GeneralAdmission && !ticket.mRowLabel.isNullOrEmpty()) {
                        append(", ")
                        append(
                            resources.getString(
                                R.string.tickets_row_title_label,
                                ticket.mRowLabel
                            )
                        )
                    }
                }.toString()

                // The group size serves both as the plural quantity and as the format argument.
                val groupName = resources.getQuantityString(
                    R.plurals.tickets_resale_ticket_group_count,
                    tickets.size, tickets.size
                )

                groupNameTextView.text =
                    if (ticket.getTicketTypeString().verifyUpsell()) resources.getString(R.string.tickets_type_upsell_group) else labelTitle
                groupTotalTicketsTextView.text = groupName
            }
        }

        internal fun bind(
            adapter: TmxSpecificSeatAdapter,
            layoutManager: RecyclerView.LayoutManager,
            isGroupSelected: Boolean,
            tickets: List<EventTicket>,
            selectedTickets: List<EventTicket>?
        ) {
            assignSeatGroupInfo(tickets)

            // Only the first layout manager is attached. Those passed on later binds are ignored.
            if (this.layoutManager == null) {
                this.layoutManager = layoutManager
                seatSelectionRecyclerView.layoutManager = layoutManager
            }

            adapter.apply {
                // The ticket data is swapped only when the list differs by equals from the one the
                // cached adapter already holds.
                this@GroupHolder.adapter?.let { thisAdapter ->
                    if (thisAdapter.tickets != tickets) {
                        thisAdapter.swapTicketData(tickets)
                        thisAdapter.setSelectedTickets(tickets)
                    }
                } ?: run {
                    this@GroupHolder.adapter = this
                    seatSelectionRecyclerView.adapter = this
                }
            }

            // This runs after any swap, so the adapter's final selection is always the
            // adapter-level selectedTickets, or an empty list when there is none.
            this.adapter?.setSelectedTickets(selectedTickets ?: emptyList())
            this.adapter?.notifyDataSetChanged()
            // The row is dimmed to ALPHA_DISABLED only while a different group is selected.
            seatSelectionRecyclerView.alpha = if (isGroupSelected) ALPHA_ENABLED else ALPHA_DISABLED
        }

        data class Default(val binding: TicketsViewGroupSeatSelectionRowBinding) : GroupHolder(
            binding.root,
            binding.ticketsSeatSelectionRv,
            binding.ticketsGroupTitleTv,
            binding.ticketsTicketsCountTv
        )

        /**
         * The seat list and labels sit inside a nested selection-row binding, next to the extra
         * message view that setText fills.
         */
        data class WithMessage(val binding: TicketsPodSeatingInfoMessageBinding) : GroupHolder(
            binding.root,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsSeatSelectionRv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsGroupTitleTv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsTicketsCountTv
        ) {
            fun setText(pText: String?) {
                binding.ticketsTvMessage.text = pText
            }
        }
    }
}
