/*
 * Builds the storage objects that other code receives, all over one FileHelper passed in by the
 * caller: list stores for event tickets, host-voided orders, events, posting items and transfer
 * detail items, and object stores for strings and login configuration. Each call returns a new
 * instance, and nothing is cached here, so two calls give two separate storage objects that still
 * reach the same files through that FileHelper.
 */
package com.dranotix.tickets.datastore.di

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

class DataStorageModule {
    fun provideEventTicketListDataStorage(fileHelper : FileHelper): TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> = TmxListDataStorage(fileHelper)

    fun provideHostVoidedOrderListDataStorage(fileHelper : FileHelper): TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> = TmxListDataStorage(fileHelper)

    fun provideStringObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<String> = TmxObjectDataStorage(fileHelper)

    fun provideTMLoginConfigurationObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<TMLoginConfiguration> = TmxObjectDataStorage(fileHelper)

    fun provideTmEventListDataStorage(fileHelper : FileHelper): TmxListDataStorage<TmxEventListResponseBody.TmEvent> = TmxListDataStorage(fileHelper)

    /**
     * Internal, unlike the other providers, so only code in the same module can obtain this store.
     */
    internal fun provideTmxPostingItemListDataStorage(fileHelper : FileHelper): TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> = TmxListDataStorage(fileHelper)

    /**
     * The return type is inferred from the explicit type argument, so it matches the declared
     * types of the other providers.
     */
    fun provideTmxTransferDetailItemListDataStorage(fileHelper : FileHelper) = TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem>(fileHelper)
}
