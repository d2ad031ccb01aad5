/*
 * Turns one event ticket into a scrolling list of detail rows.
 * TmxTicketDetailsHelper.getTicketData supplies the rows as label/value pairs, and swapData
 * refills them in place. getItemViewType picks a row kind from the runtime type of each value.
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it by checking
 * the holder's class. A value that matches no kind gets the plain attribute row.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager

class TmxTicketDetailsAdapter(context: Context, ticketData: TmxEventTicketsResponseBody.EventTicket) :

        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fetched the first time the row list is built.
     */
    private val configManager by lazy { ConfigManager.getInstance() }

    /**
     * Built on first access, usually the first getItemCount call, from the constructor's context
     * and ticket. It is mutable so swapData can replace its contents without swapping the list
     * object.
     */
    private val values: MutableList<Pair<String, *>> by lazy {
        TmxTicketDetailsHelper.getTicketData(
            configManager,
            context,
            ticketData
        ).toMutableList()
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun getItemViewType(position: Int): Int {
        val pairValue = values[position]
        val value = pairValue.second
        if (value is String) {
            return STANDARD_SECTION
        } else if (value is List<*>) {
            // A list counts as a price row only when it is non-empty and its first element is a
            // BreakdownPrice. For example, ("Price", emptyList()) falls through to -1.
            if (value.isNotEmpty() && value[0] is TmxEventTicketsResponseBody.BreakdownPrice) {
                return PRICE_SECTION
            }
        } else if (value is TicketDetailsHostUSCAWithGA) {
            return HOST_USCA_WITH_GA_SECTION
        } else if (value is TmxTicketDetailsHelper.TermsAndConditions) {
            return TERMS_SECTION
        }
        // Covers null and any unrecognised value. The else branch of onCreateViewHolder turns this
        // into a plain row, and onBindViewHolder then hides its value because the value is not a
        // String.
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Terms and host rows share one branch. The same viewType test chooses both the layout
            // and the holder class, so the two choices stay paired.
            TERMS_SECTION , HOST_USCA_WITH_GA_SECTION -> {
                val itemView = if (viewType == TERMS_SECTION)
                    inflater.inflate(
                        R.layout.tickets_fragment_tickettermsitem,
                        parent,
                        false
                    )
                else inflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga,
                    parent,
                    false
                )
                if (viewType == TERMS_SECTION)
                    TermsViewHolder(itemView) else HostUSCAWithGAViewHolder(itemView)
            }
            PRICE_SECTION -> {
                val itemView = inflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem_price,
                    parent,
                    false
                )
                PriceViewHolder(itemView)

            }
            STANDARD_SECTION -> {
                val itemView = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false)
                ViewHolder(itemView)
            }
            else -> {
                val itemView = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false)
                ViewHolder(itemView)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        when (holder) {
            is ViewHolder -> {
                holder.ticketAttributeKey.text = item.first
                val value = item.second
                // Both branches set visibility because recycled holders keep whatever visibility
                // an earlier row left them. An empty or non-String value shows only the key.
                if (value is String && value.isNotEmpty()) {
                    holder.ticketAttributeValue.visibility = View.VISIBLE
                    holder.ticketAttributeValue.text = value
                } else {
                    holder.ticketAttributeValue.visibility = View.GONE
                }
            }
            is PriceViewHolder -> {
                holder.ticketAttributeKey.text = item.first
                // A recycled holder still has the breakdown views from its previous row. Clearing
                // them stops lines from piling up across bindings.
                if (holder.priceLayout.childCount > 0) {
                    holder.priceLayout.removeAllViews()
                }
                val value = item.second
                if (value is List<*>) {
                    // Elements that are not BreakdownPrice are skipped.
                    value.filterIsInstance<TmxEventTicketsResponseBody.BreakdownPrice>()
                        .forEachIndexed { index, breakdownPrice ->
                            val priceBreakdownItemView =
                                PriceBreakdownItemView(holder.itemView.context)
                            holder.priceLayout.addView(priceBreakdownItemView)
                            // A Specified description is read from string resources and an
                            // Unspecified one is used as given. A missing description passes null
                            // to bind.
                            val descriptionString =
                                when (val description = breakdownPrice.description) {
                                    is TmxEventTicketsResponseBody.BreakdownPrice.Description.Specified ->
                                        holder.itemView.context.resources.getString(description.stringRes)
                                    is TmxEventTicketsResponseBody.BreakdownPrice.Description.Unspecified ->
                                        description.text
                                    null -> null
                                }
                            priceBreakdownItemView.bind(
                                descriptionString,
                                breakdownPrice.currency,
                                breakdownPrice.amount
                            )
                            // Compares against the unfiltered list's last index. With three
                            // breakdown prices, only index 2 gets the total style.
                            if (index == value.lastIndex) {
                                priceBreakdownItemView.setTotalStyle()
                            }
                        }
                }
            }
            is HostUSCAWithGAViewHolder -> {
                // If the value is not a TicketDetailsHostUSCAWithGA, the safe cast gives null and
                // the text is cleared.
                holder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
            }
            is TermsViewHolder -> {
                // Same safe cast: any other value type clears the terms text.
                holder.termsTextView.text = (item.second as? TmxTicketDetailsHelper.TermsAndConditions)?.termsAndConditions
            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: AppCompatTextView= view.findViewById<AppCompatTextView>(R.id.tickets_ticket_detail_attribute_value)
        override fun toString(): String {
            // Appends the toString of both text views after the holder's own description.
            return super.toString() + ("'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'")
        }
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tickets_ticket_detail_attribute_key)
        /**
         * Rows for the price breakdown are added to this container at bind time.
         */
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    /**
     * If values has not been read yet, clear() first runs its lazy initializer with the
     * constructor's ticket, and that result is then thrown away. notifyDataSetChanged rebinds
     * every row, because no per-item change positions are worked out.
     */
    fun swapData(context: Context, ticketData: TmxEventTicketsResponseBody.EventTicket) {
        values.clear()
        values.addAll(
            TmxTicketDetailsHelper.getTicketData(
                ConfigManager.getInstance(),
                context,
                ticketData
            )
        )
        notifyDataSetChanged()
    }

    /**
     * The constants run from 0 to 3; -1 from getItemViewType is deliberately outside this set.
     */
    companion object {
        // Plain text attribute row
        private const val STANDARD_SECTION = 0
        // Price breakdown row
        private const val PRICE_SECTION = 1
        // Host US/CA general admission seat row
        private const val HOST_USCA_WITH_GA_SECTION = 2
        // Terms and conditions row
        private const val TERMS_SECTION = 3
    }
}
