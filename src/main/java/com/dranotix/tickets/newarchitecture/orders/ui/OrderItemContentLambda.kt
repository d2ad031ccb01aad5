/*
 * Draws one lazy-list row by taking the ordersListItems entry at the given index and rendering it
 * with OrdersListItemContent. It forwards the orders, event info and callbacks held since
 * construction. Before drawing, it records whether the scope and index changed, then skips the row
 * if the composer allows.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

@Suppress("LongParameterList")
internal class OrderItemContentLambda(
    private val ordersListItems: List<OrdersListItem>,
    private val orders: List<OrderUIItem>,
    private val eventInfo: EventInfo?,
    private val onOrderMoreActionsClick: (OrdersViewModel.Intent.OrderMoreActionsClick) -> Unit,
    private val onTicketActionClick: (OrderUIItem) -> Unit,
    private val onGoToPartnerAppClicked: (OrderAction) -> Unit,
    private val onActivityResultContractOKCallback: () -> Unit,
    private val onActivityResultContractCancelledCallback: () -> Unit,
    private val onAnalyticsRequested: ((String, String) -> Unit)?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        itemIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Fills in change bits only where the caller left them unknown: 4 or 2 for a changed or
        // unchanged scope, and 32 or 16 for itemIndex. With changed = 0 and both values unchanged,
        // this gives 18.
        val changedFlags =
            ((changed and 6) == 0).let { if (it) {
                changed or (if (composer.changed(scope)) 4 else 2)
            } else {
                changed
            } }.let { if ((changed and 48) == 0) {
                it or if (composer.changed(itemIndex)) 32 else 16
            } else {
                it
            } }
        // Mask 147 keeps bits 1, 2, 16 and 128. The row is skipped only when these read exactly
        // 146, so the example value 18 still renders.
        if (composer.shouldExecute((changedFlags and 147) != 146, changedFlags and 1)) {
            // Throws if itemIndex is outside ordersListItems, so the row count must come from this
            // same list.
            val ordersListItem = ordersListItems[itemIndex]
            // This fixed group key must be closed by endReplaceableGroup below on every pass.
            composer.startReplaceableGroup(47977907)
            OrdersListItemContent(
                currentListItem = ordersListItem,
                orders = orders,
                eventInfo = eventInfo,
                onOrderMoreActionsClick = onOrderMoreActionsClick,
                onTicketActionClick = onTicketActionClick,
                onGoToPartnerAppClicked = onGoToPartnerAppClicked,
                onActivityResultContractOKCallback = onActivityResultContractOKCallback,
                onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                onAnalyticsRequested = onAnalyticsRequested,
            )
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
