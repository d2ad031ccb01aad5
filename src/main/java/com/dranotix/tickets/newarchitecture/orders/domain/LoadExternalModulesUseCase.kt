/*
 * Collects custom modules from the Tickets SDK module delegate and keeps only those the event's
 * tickets and source type allow. createModuleDelegateOrder describes the event to the delegate,
 * invoke reads the delegate's module list, and isModuleEligible filters it against tickets from
 * every order. Config can turn the feature off, and a missing delegate also gives no modules.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModuleType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class LoadExternalModulesUseCase(
    private val configManager: ConfigManager
) {
    private fun createModuleDelegateOrder(event: Event): TicketsModuleDelegate.Order {
        // Only the first order is described; with no orders the ids become empty strings, the
        // encoded id null and the ticket count zero.
        val order = event.orders.firstOrNull()
        // A location is built only when both latitude and longitude are non-null; if either is
        // missing it stays null.
        val venueLocation = event.eventInfo.lat?.toDouble()
            ?.let { lat ->
                event.eventInfo.long?.toDouble()?.let { long ->
                    TicketsModuleDelegate.LatLng(lat, long)
                }
            }
        return TicketsModuleDelegate.Order(
            id = event.id,
            venueId = event.eventInfo.venueId,
            orderInfo = TicketsModuleDelegate.OrderInfo(
                externalOrderId = order?.id.orEmpty(),
                orderId = order?.displayOrderId.orEmpty(),
                encodedOrderId = order?.encodedOrderId,
                venueLocation = venueLocation
            ),
            ticketsCount = order?.tickets?.size ?: 0,
            eventSource = event.eventInfo.sourceType.toEventSource()
        )
    }

    operator fun invoke(event: Event): List<TicketsSDKModule> {
        return if (configManager.disableExternalModules)
            emptyList()
        else {
            // Without a registered delegate there is nothing to ask, so no external modules are
            // returned.
            val ticketsSDKSingleton = TicketsSDKSingleton.moduleDelegate
            if (ticketsSDKSingleton == null)
                emptyList()
            else
                ticketsSDKSingleton.getCustomModulesLiveData(
                    createModuleDelegateOrder(event)
                )
                    .value
                    .orEmpty()
                    .run {
                        // The module list is read once from the LiveData's current value, with
                        // null giving an empty list; tickets from all orders are then checked,
                        // although the delegate order describes only the first.
                        val allTickets = event.orders.flatMap {
                            it.tickets.orEmpty()
                        }
                        val sourceType = event.eventInfo.sourceType
                        filter { isModuleEligible(it, allTickets, sourceType) }
                    }
        }
    }

    /**
     * More-actions modules and the exchange, donate and return buttons need a ticket with
     * more-actions status AVAILABLE. Seat upgrades need an ARCHTICS source, host upgrades need a
     * HOST source plus an upgrade-eligible ticket, and every other module is kept. For example, an
     * ARCHTICS event keeps SeatUpgradesModule but drops HostSeatUpgradesModule.
     */
    internal fun isModuleEligible(
        module: TicketsSDKModule,
        tickets: List<Ticket>,
        sourceType: EventSourceType
    ): Boolean =
        when (module) {
            is MoreTicketActionsModule -> tickets.any { it.moreActionsStatus == Ticket.MoreActionsStatus.AVAILABLE }
            is SingleButtonModule ->
                when (module.type) {
                    SingleButtonModuleType.EXCHANGE,
                    SingleButtonModuleType.DONATE,
                    SingleButtonModuleType.RETURN -> tickets.any {
                        it.moreActionsStatus == Ticket.MoreActionsStatus.AVAILABLE
                    }
                }
            is SeatUpgradesModule -> sourceType == EventSourceType.ARCHTICS
            is HostSeatUpgradesModule ->
                sourceType == EventSourceType.HOST && tickets.any { it.isOrderEligibleForUpgrade }
            else -> true
        }
}
