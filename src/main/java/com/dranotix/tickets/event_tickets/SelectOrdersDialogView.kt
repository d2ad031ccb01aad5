/*
 * Shows a bottom sheet listing one row per distinct order and seat grouping, and passes the order
 * behind a tapped row to a listener. newInstance saves the orders through the repository from
 * SelectOrdersDeps, and onViewCreated reads them back, turns each ticket into a DisplayableOrder,
 * groups the rows by order id, relabels upsell entries, removes duplicate rows and sorts them. The
 * adapter reports a row index into that same sorted list, and the matching OrderData is then found
 * again by legacyOrderId.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment

/**
 * Orders are stored by newInstance and read back here, so setListener must be called before any
 * row is tapped, or the tap does nothing.
 */
class SelectOrdersDialogView : TmxBaseBottomSheetFragment() {

    /**
     * Key that marks an upsell ticket's section entry; both the relabelling step and the final
     * sort look for it.
     */
    private val upsellSectionValue = "upsellTicketType"

    private lateinit var orderSelectorListener: OrderSelectorListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHeight(510f)

        return inflater.inflate(R.layout.tickets_select_orders_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.requireViewById(R.id.tickets_rv_select_orders)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val orders = SelectOrdersDeps(requireContext()).repository.getOrders()

        // Each ticket becomes a row with a single entry: an upsell ticket maps to its type
        // description, and any other ticket maps a key of section, row and general-admission flag
        // to its seat label. A missing legacyOrderId becomes an empty id, so all such orders fall
        // into one group.
        val mappedValues = orders.flatMap { orderData ->
            orderData.tickets.map { ticket ->
                DisplayableOrder(
                    orderId = orderData.order?.legacyOrderId ?: "",
                    sections = mapOf(
                        if (ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell) {
                            upsellSectionValue to ticket.mTicketTypeDescription.toString()
                        } else {
                            "${ticket.mSectionLabel}_${ticket.mRowLabel}_${ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission}" to (ticket.mSeatLabel
                                ?: "")
                        }
                    ).toList()
                )
            }
        }

        val groupedData = mappedValues
            .groupBy { it.orderId }
            .map {
                val items = it.value

                // Collects the distinct values across all entries of the order and ignores the
                // keys, so upsell descriptions are counted too.
                val distinctSections = items.flatMap { item ->
                    item.sections.map { section ->
                        section.second
                    }
                }.distinct()

                // Within an order with differing section values, upsell tickets are labelled "Extras"
                if (distinctSections.size > 1) {
                    items.map { item ->
                        item.copy(sections = item.sections.map { section ->
                            if (section.first == upsellSectionValue) {
                                upsellSectionValue to "Extras"
                            } else {
                                section
                            }
                        })
                    }
                } else {
                    items
                }
            }
            .flatten()
            .distinctBy { it.orderId + "_" + it.sections.joinToString { section -> "${section.first}_${section.second}" } }
            .sortedBy { it.sections.any { sectionItem -> sectionItem.first == upsellSectionValue } }

        // The index is a position in groupedData, the same list the adapter was built from.
        val orderSelectorAdapter = OrderSelectorAdapter(groupedData) { index ->
            val selectedOrder = groupedData[index]

            // The first order with that id wins, so orders that share a legacyOrderId all resolve
            // to the same OrderData.
            val orderData = orders.firstOrNull { orderData ->
                orderData.order?.legacyOrderId == selectedOrder.orderId
            }

            // If no order matches the id, or no listener is set, the tap does nothing.
            orderData?.let {
                // Reading the lateinit field before setListener has run would throw, so this check
                // is needed.
                if (::orderSelectorListener.isInitialized) {
                    orderSelectorListener.select(it)
                }
            }
        }

        recyclerView.adapter = orderSelectorAdapter


    }

    fun setListener(orderSelectorListener: OrderSelectorListener) {
        this.orderSelectorListener = orderSelectorListener
    }

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    companion object {
        const val TAG = "SelectOrdersDialogView"

        fun newInstance(
            context: Context,
            orders: List<OrderData>,
        ): SelectOrdersDialogView {
            // The orders are saved through the repository rather than passed as fragment
            // arguments, and the returned fragment holds no reference to them.
            SelectOrdersDeps(context).repository.saveOrders(orders)

            return SelectOrdersDialogView()
        }
    }
}
