package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

// Loaded orders content for previews without extras, with every callback left as a no-op.
internal fun LoadedContentPreviewWithNoExtrasContent(actionBarState: FloatingActionBarState.TransferSellUpgrade, eventInfo: EventInfo, orders: List<OrderUIItem>, cmsModules: List<CMSModule>): @Composable () -> Unit = {
    val initialState = actionBarState
    val rawOrders = orders
    val orders = buildOrdersListItems(eventInfo, rawOrders, cmsModules)
    LoadedContent(initialState, eventInfo, rawOrders, orders, {}, {}, {}, {}, {}, PaddingValues(0.dp), true, false, onTransferTickets = {}, onSellTickets = {}, onCTAButtonClicked = {}, onHelpClicked = {}, onTabItemClick = {})
}
