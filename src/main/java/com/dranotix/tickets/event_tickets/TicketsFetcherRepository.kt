/*
 * Declares how an event's tickets are fetched and provides a factory that picks a Retrofit-backed
 * implementation for each event. Factory.create reads the event's source. Archtics and Microflex
 * events get their own repositories. Every other source takes the host path, which chooses between
 * a one-by-one repository and a standard host repository based on the region config, the ICCP flag
 * and whether any host order has an order id. Each branch builds its Retrofit service interface
 * from the adapter it is given before constructing the repository.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
internal interface TicketsFetcherRepository {
    /**
     * The device-key, package and token arguments default to null and NFC support defaults to
     * false, so a caller can pass only the event and the global id.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean = false,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        packageName: String? = null,
        token: String? = null,
    ): Either<String, TmxEventTicketsResponseBody>

    class Factory(
        private val configManager: ConfigManager,
    ) {

        private fun createForHost(
            restAdapter: retrofit2.Retrofit,
            useICCPFetchTickets: Boolean,
            eventHasHostOrderIds: Boolean
        ): TicketsFetcherRepository {
            val retrofit = restAdapter.create(
                HostTicketsFetcherRepository.Service::class.java
            )
            // One-by-one is picked only when all three conditions hold: US or Canada config, ICCP
            // fetching off, and at least one host order id. For example, a Canadian event with
            // ICCP on falls through to HostTicketsFetcherRepository.
            return if (
                (configManager.isUS() || configManager.isCanada())
                && !useICCPFetchTickets
                && eventHasHostOrderIds
            ) {
                OneByOneHostTicketsFetcherRepo(retrofit)
            } else {
                HostTicketsFetcherRepository(retrofit)
            }
        }

        private fun createForArchtics(
            restAdapter: retrofit2.Retrofit
        ): TicketsFetcherRepository {
            val retrofit = restAdapter.create(
                ArchticsTicketsFetcherRepository.Service::class.java
            )
            return ArchticsTicketsFetcherRepository(retrofit)
        }

        private fun createForMfx(
            restAdapter: retrofit2.Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            val retrofit = restAdapter.create(
                MfxTicketsFetcherRepository.Service::class.java
            )
            return MfxTicketsFetcherRepository(retrofit, tokenManager, userInfoManager)
        }

        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: retrofit2.Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // This is false when the host orders are null, when the list is empty, or when every
            // order's id is null.
            val eventHasHostOrderIds = eventInfo.mHostOrders?.any {
                it.mOrderId != null
            } ?: false

            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> createForArchtics(retrofit)
                EventSource.MICROFLEX -> createForMfx(retrofit, tokenManager, userInfoManager)
                else -> createForHost(
                    retrofit,
                    configManager.shouldUseICCPTicketsFetch,
                    eventHasHostOrderIds
                )
            }
        }
    }
}
