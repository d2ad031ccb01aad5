/*
 * Renders LoadedContent in its refreshing, overlay-visible state from fixed inputs. The orders
 * list items are built from the stored event, orders and CMS modules, every callback is a no-op
 * and padding is zero. The constructor values are only read, never changed, so repeated
 * invocations get the same inputs.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

internal class LoadedContentLoadingOverlayPreviewContent(
    private val floatingActionBarState: FloatingActionBarState.TransferSellUpgrade,
    private val eventInfo: EventInfo?,
    private val orders: List<OrderUIItem>,
    private val cmsModules: List<CMSModule>?,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // If the low two bits of changed equal 2 and the composer allows skipping, the previous
        // output is kept and buildOrdersListItems is not run again. For example, changed = 2 while
        // skipping returns here, while changed = 0 always renders.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val floatingActionBar = floatingActionBarState
        val event = eventInfo
        val list = orders
        // These are built before the composable so that LoadedContent receives both the raw orders
        // and the list items derived from them.
        val ordersListItems =
            buildOrdersListItems(
                eventInfo = event,
                orders = list,
                orderModuleList = cmsModules,
            )
        val onPrimaryAction: () -> Unit = {}
        val onLeadingAction: () -> Unit = {}
        val onIntent: (OrdersViewModel.Intent) -> Unit = {}
        val onOrderItemClick: (OrderUIItem) -> Unit = {}
        val onOrderActionClick: (OrderAction) -> Unit = {}
        val contentPadding = PaddingValues(0.dp)
        val onTertiaryAction: () -> Unit = {}
        val onBackAction: () -> Unit = {}
        val onStringEvent: (String) -> Unit = {}
        val onSecondaryAction: () -> Unit = {}
        val onTrailingAction: () -> Unit = {}
        // isRefreshing and isLoadingOverlayVisible are both true, which gives the loading state.
        // The empty callbacks mean that taps change nothing.
        val content: @Composable () -> Unit = { LoadedContent(
            floatingActionBarState = floatingActionBar,
            eventInfo = event,
            orders = list,
            ordersListItems = ordersListItems,
            onPrimaryAction = onPrimaryAction,
            onLeadingAction = onLeadingAction,
            onIntent = onIntent,
            onOrderItemClick = onOrderItemClick,
            onOrderActionClick = onOrderActionClick,
            innerPadding = contentPadding,
            isRefreshing = true,
            isLoadingOverlayVisible = true,
            onTertiaryAction = onTertiaryAction,
            onBackAction = onBackAction,
            onStringEvent = onStringEvent,
            onSecondaryAction = onSecondaryAction,
            onTrailingAction = onTrailingAction,
        ) }
        // Runs the composable immediately on the supplied composer with changed 0.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
