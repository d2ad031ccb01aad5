/*
 * Shows orders in a RecyclerView, each row giving the order id, its first section/seat entry and
 * any further entries inflated into a nested container. Each entry is a pair: the first part is
 * either the marker "upsellTicketType" or a key split on underscores into section, row and a
 * general-admission flag, and the second part is the seat or upsell text. A tap passes the
 * holder's adapter position to the listener given at construction.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R

class OrderSelectorAdapter(
    private val orders: List<DisplayableOrder>,
    private val clickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    class ViewHolder(
        private val view: View,
        private val clickListener: (position: Int) -> Unit,
        private val layoutInflater: LayoutInflater
    ) : RecyclerView.ViewHolder(view) {

        private fun setSectionAndSeat(view: View, sectionRowAndSeats: Pair<String, String>) {
            val ticketImage = view.requireViewById<ImageView>(R.id.tickets_ticket_image).apply {
                setImageDrawable(null)
            }
            if (sectionRowAndSeats.first == "upsellTicketType") {
                view.requireViewById<TextView>(R.id.tickets_section).apply {
                    visibility = View.VISIBLE
                    text = sectionRowAndSeats.second
                }
                ticketImage.setImageResource(R.drawable.upsell)
            } else {
                // Example: "101_A_false" gives section 101, row A and not GA, while "GA" alone
                // gives section GA, an empty row and false. Any missing part falls back to an
                // empty string or false.
                val tickets_blackoutrules = sectionRowAndSeats.first.split("_")
                val section =
                    if (tickets_blackoutrules.isNotEmpty()) tickets_blackoutrules.first() else ""
                val row = if (tickets_blackoutrules.size > 1) tickets_blackoutrules[1] else ""
                val isGA = if (tickets_blackoutrules.size > 2) tickets_blackoutrules[2].toBoolean() else false

                val sectionRow = getSecRowText(section, row, isGA)
                val seat = view.context.getString(R.string.precense_sdk_seat_holder, sectionRowAndSeats.second)
                val text = "$sectionRow $seat"
                ticketImage.setImageResource(R.drawable.single)

                view.requireViewById<TextView>(R.id.tickets_section).apply {
                    // The section text is hidden whenever both section and row are blank, even if
                    // a seat value exists.
                    if (!sectionRow.isBlank()) {
                        visibility = View.VISIBLE
                        this.text = text
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * GA sections and rows are appended bare, and others go through the placeholder strings.
         * The row is prefixed with a space, so a blank section with a non-blank row gives text
         * that starts with a space.
         */
        private fun getSecRowText(
            section: String,
            row: String,
            isGA: Boolean
        ): String {
            val sb = StringBuilder()
            if (!section.isBlank()) {
                if (isGA) {
                    sb.append(section)
                } else {
                    sb.append(view.context.getString(R.string.tickets_sec_placeholder, section))
                }
            }
            if (!row.isBlank()) {
                if (isGA) {
                    sb.append(" $row")
                } else {
                    sb.append(" ${view.context.getString(R.string.tickets_row_placeholder, row)}")
                }
            }
            return sb.toString()
        }

        fun bind(orderData: DisplayableOrder) {
            view.requireViewById<TextView>(R.id.tickets_order_id).text = orderData.orderId

            // An order with no sections still binds, using an empty pair, which takes the
            // non-upsell branch and hides the section text.
            val firstSection = orderData.sections.firstOrNull() ?: Pair("", "")
            setSectionAndSeat(view, firstSection)

            val otherSectionsContainer = view.requireViewById<LinearLayout>(R.id.tickets_other_sections)
            // Holders are recycled, so without this clear, rows from a previously bound order
            // would stay in the container.
            otherSectionsContainer.removeAllViews()
            if (orderData.hasAdditionalSections()) {
                // The loop starts at index 1 because entry 0 is already shown in the row itself.
                for (i in 1 until orderData.sections.size) {
                    val sectionView = layoutInflater.inflate(
                        R.layout.tickets_select_order_section_seat,
                        otherSectionsContainer,
                        false
                    )
                    setSectionAndSeat(sectionView, orderData.sections[i])
                    otherSectionsContainer.addView(sectionView)
                }
            }

            // adapterPosition is read when the click happens, not when binding, so the listener
            // gets the holder's position at click time.
            view.setOnClickListener { clickListener(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Create a new view, which defines the UI of the list item
        val view = layoutInflater.inflate(R.layout.tickets_select_order_item, parent, false)

        return ViewHolder(view, clickListener, layoutInflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        holder.bind(orders[position])
    }

    override fun getItemCount() = orders.size
}
