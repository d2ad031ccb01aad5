/*
 * Shows a CMS prebuilt module in Compose by building an older View-based ModuleBase, picked by the
 * prebuilt's type, inside an AndroidView. The factory builds the module once, mostly through the
 * helper functions below. Each helper builds one module and attaches the optional delegate as its
 * listener. The update block then adds an optional Compose header and, for the two seat-upgrade
 * types, may disable the first button. Unmatched types and missing coordinates fall back to a
 * plain ModuleBase, so a view is always returned.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatGeekModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModuleType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.util.CommonUtils

@Composable
fun CMSPrebuiltView(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    info: TicketInfo? = null,
    delegate: ModuleBaseDelegate? = null,
    onAnalyticsRequested: ((eventLabel: String, eventValue: String) -> Unit)? = null
) {
    // AndroidView calls the factory only once for the life of this node, so if prebuilt.type
    // changes later the existing module view is kept rather than rebuilt.
    AndroidView(
        factory = {
            return@AndroidView when (prebuilt.type) {
                PrebuiltType.VENUE_DIRECTIONS -> {
                    venueDirectionsModule(context, order.orderInfo.latLng, delegate, onAnalyticsRequested)
                }

                PrebuiltType.VENUE_CONCESSIONS -> {
                    venueConcessionsModule(context, prebuilt.settings, delegate, onAnalyticsRequested)
                }

                PrebuiltType.HOST_SEAT_UPGRADES -> {
                    hostSeatUpgradesModule(context, order, delegate, onAnalyticsRequested)
                }

                PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
                    accountManagerSeatUpgrades(context, order, delegate, onAnalyticsRequested)
                }

                PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS -> {
                    // The delegate is applied after build, so the listener is set only when a
                    // delegate was passed and the module otherwise keeps its own default.
                    MoreTicketActionsModule(order.eventId, onAnalyticsRequested).build(context, intentActivityResultLauncher).apply { delegate?.let { listener = it } }
                }

                PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS -> {
                    // A null order.source falls back to EventSource.HOST here and in the three
                    // single-button cases below.
                    InvoiceModule(onAnalyticsRequested).build(context, intentActivityResultLauncher, order.source ?: EventSource.HOST).apply { delegate?.let { listener = it } }
                }

                PrebuiltType.DONATION -> {
                    // Donate, exchange and return share one SingleButtonModule and differ only in
                    // the SingleButtonModuleType they pass.
                    SingleButtonModule(order.eventId, SingleButtonModuleType.DONATE, onAnalyticsRequested).build(context, intentActivityResultLauncher, order.source ?: EventSource.HOST).apply { delegate?.let { listener = it } }
                }

                PrebuiltType.EXCHANGE -> {
                    SingleButtonModule(order.eventId, SingleButtonModuleType.EXCHANGE, onAnalyticsRequested).build(context, intentActivityResultLauncher, order.source ?: EventSource.HOST).apply { delegate?.let { listener = it } }
                }

                PrebuiltType.RETURN_TICKET -> {
                    SingleButtonModule(order.eventId, SingleButtonModuleType.RETURN, onAnalyticsRequested).build(context, intentActivityResultLauncher, order.source ?: EventSource.HOST).apply { delegate?.let { listener = it } }
                }

                PrebuiltType.SEAT_GEEK -> {
                    // Unlike the invoice and single-button cases, this passes order.source as it
                    // is, with no HOST fallback, and builds from the context given to the
                    // constructor.
                    SeatGeekModule(context, order.eventId, null, order.source).build().apply { delegate?.let { listener = it } }
                }

                else -> {
                    // Any type without its own branch gets a bare ModuleBase, so the factory still
                    // returns a view and update can run on it.
                    ModuleBase(context)
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            if (prebuilt.header != null) {
                // A new ComposeView is made each time update runs and is handed to setHeader, so
                // the header shows the latest prebuilt and order values.
                val headerComposeView = ComposeView(context).apply {
                    // Disposes the header's composition once the view leaves the window, so a
                    // replaced header does not keep its composition alive.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    setContent {
                        // The three booleans are each true for exactly one prebuilt type
                        // (directions, account-manager seat upgrades, concessions), and the header
                        // uses them to pick extras for that type.
                        CMSMHeaderView(
                            prebuilt.header,
                            true,
                            prebuilt.type == PrebuiltType.VENUE_DIRECTIONS,
                            order.orderInfo.latLng,
                            prebuilt.type == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
                            prebuilt.type == PrebuiltType.VENUE_CONCESSIONS,
                            order,
                            info,
                            delegate
                        )
                    }
                }
                it.setHeader(headerComposeView)
            }
            if (prebuilt.type == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES || prebuilt.type == PrebuiltType.HOST_SEAT_UPGRADES) {
                // Only the account-manager and host seat-upgrade types check shouldDisableButton,
                // and nothing in this code re-enables the button once it is disabled.
                if (prebuilt.shouldDisableButton) {
                    CommonUtils.setDisabled(it.getFirstButton())
                }
            }
        },
    )
}

fun accountManagerSeatUpgrades(
    context: Context,
    order: Order,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((eventLabel: String, eventValue: String) -> Unit)? = null
): ModuleBase {
    // Builds the account-manager seat-upgrade module with NAMWebPageSettings, while the host
    // variant below uses EDPWebPageSettings.
    return SeatUpgradesModule(
        NAMWebPageSettings(context, order.source),
        eventId = order.eventId,
        onAnalyticsRequested = onAnalyticsRequested?.let { onAnalytics -> { label, value -> onAnalytics(label.orEmpty(), value.orEmpty()) } }
    ).build(context).apply {
        listenerDelegate?.let { listener = it }
    }
}

fun hostSeatUpgradesModule(
    context: Context,
    order: Order,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((eventLabel: String, eventValue: String) -> Unit)? = null
): ModuleBase {
    return HostSeatUpgradesModule(
        EDPWebPageSettings(context, order.source),
        eventId = order.eventId,
        orderId = order.orderInfo.encodedOrderIdentifier ?: order.orderInfo.orderId,
        onAnalyticsRequested = onAnalyticsRequested
    ).build(context).apply {
        listenerDelegate?.let { listener = it }
    }
}

fun venueConcessionsModule(
    context: Context,
    settings: Settings?,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((eventLabel: String, eventValue: String) -> Unit)? = null
): ModuleBase {
    return VenueConcessionModule(
        context,
        settings?.showWalletButton ?: false,
        {},
        {},
        onAnalyticsRequested
    ).build().apply {
        listenerDelegate?.let { listener = it }
    }
}

fun venueDirectionsModule(
    context: Context,
    latLng: TicketsModuleDelegate.LatLng?,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((eventLabel: String, eventValue: String) -> Unit)? = null
): ModuleBase {
    // Without coordinates no directions module is built, and the plain ModuleBase at the end is
    // returned.
    latLng?.let {
        DirectionsModule(context, it.latitude, it.longitude, onAnalyticsRequested)
            .build().apply {
                listenerDelegate?.let { listener ->
                    this.listener = listener
                }
            }?.let {
                // The early return happens only when build gives a non-null module, and otherwise
                // control falls through to the empty fallback.
                return it
            }
    }
    return ModuleBase(context)
}
