package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics

import kotlinx.coroutines.launch

import p0.k0_2

/**
 * Build view from external module and attach listener
 */
private fun buildExternalModuleView(
    module: TicketsSDKModule,
    context: Context,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    eventSource: EventSource,
    delegate: ModuleBaseDelegate,
): ModuleBase? {
    val scope = when (module) {
        is SingleButtonModule -> module.build(context, activityResultLauncher, eventSource).apply {
            setListener(delegate)
        }
        is SeatUpgradesModule -> module.build(context).apply {
            setListener(delegate)
        }
        is HostSeatUpgradesModule -> module.build(context).apply {
            setListener(delegate)
        }
        is InvoiceModule -> module.build(context, activityResultLauncher, eventSource).apply {
            setListener(delegate)
        }
        is MoreTicketActionsModule -> module.build(context, activityResultLauncher).apply {
            setListener(delegate)
        }
        is ModuleBase -> module.apply {
            setListener(delegate)
        }
        else -> null
    }
    return scope
}

/**
 * Nested scroll connection which moves the header between the top bar height and the full header height
 */
@Composable
private fun rememberHeaderNestedScrollConnection(
    state: k0_2,
    underHeaderOffset: Float,
    headerHeight: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit,
): NestedScrollConnection {
    val coroutineScope = rememberCoroutineScope()
    // The connection is rebuilt whenever the offset changes, so each instance only sees the offset
    // from its own composition.
    return remember(state, underHeaderOffset, headerHeight, topBarHeight, onOffsetChanged) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta > 0f) {
                    val previousOffset = underHeaderOffset
                    // The header height stays within topBarHeight..headerHeight; with offset 200,
                    // delta 30 and range 100..220, the new offset is 220.
                    onOffsetChanged((underHeaderOffset + delta).coerceIn(topBarHeight, headerHeight))
                    // underHeaderOffset is the value captured at composition, so no scroll is consumed here
                    return Offset(0f, underHeaderOffset - previousOffset)
                }
                return Offset.Zero
            }

            /**
             * Downward velocity left after the list has flung always re-expands the header to full
             * height, and all of it is consumed.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (available.y > 0f) {
                    // The animation runs in the composition scope, so it outlives this fling call
                    // and keeps calling onOffsetChanged until it reaches its target.
                    coroutineScope.launch {
                        animate(underHeaderOffset, headerHeight) { value, _ -> onOffsetChanged(value) }
                    }
                    return available
                }
                return Velocity.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // An upward fling while the header is not fully collapsed animates it down to the
                // top bar height and consumes the whole velocity, so the list does not fling in
                // the same gesture.
                if (available.y < 0f && underHeaderOffset > topBarHeight) {
                    coroutineScope.launch {
                        animate(underHeaderOffset, topBarHeight) { value, _ -> onOffsetChanged(value) }
                    }
                    return available
                }
                return Velocity.Zero
            }

            /**
             * An upward drag collapses the header before the list scrolls, so content only moves
             * once the header has reached the top bar height.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta < 0f) {
                    val previousOffset = underHeaderOffset
                    onOffsetChanged((underHeaderOffset + delta).coerceIn(topBarHeight, headerHeight))
                    // underHeaderOffset is the value captured at composition, so no scroll is consumed here
                    return Offset(0f, underHeaderOffset - previousOffset)
                }
                return Offset.Zero
            }
        }
    }
}

/**
 * Content description for the view tickets button listing every order and its tickets
 */
@Composable
private fun semanticsForViewTicketsButton(list: List<OrderUIItem>): String {
    val builder = StringBuilder()
    builder.append(stringResource(R.string.view_tickets_button_text_content_description))
    // An empty list yields only the button's own description.
    for (item in list) {
        if (item.showOrderId) {
            builder.append(" " + stringResource(R.string.orders_screen_order_content_header_title_one, item.id) + ".")
        }
        // The ticket count is used once to pick the plural form and once as the format argument.
        builder.append(
            " " + pluralStringResource(
                R.plurals.view_tickets_button_text_content_content_description,
                item.tickets.size,
                item.tickets.size
            ) + ". "
        )
        for (ticket in item.tickets) {
            builder.append(ticket.info.semantics() + ". ")
        }
    }
    return builder.toString()
}
