/*
 * Fetches Showclix tickets from the API at the URL held in data, saves them to the Showclix store,
 * and later serves them back from there as the cached list. Failures are rethrown as
 * TicketingProviderException, with 401 responses marked Unauthorized. Logout clears the login
 * data, credentials, provider data and stored tickets.
 */
package com.allevan.ticketing.providers.showclix

import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.ProviderInfo
import credentials.providerStorage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable
import providers.TicketingProvider
import providers.TicketingProviderException
import qb0.l_2
import showclixapi.ShowclixApi
import storage.showclixStorage
import ticketsettings.ProviderType
import ticketsettings.TicketingSettings

/**
 * A Showclix provider that is responsible for retrieving the tickets.
 *
 * @property api the api to use for pulling the ticket data
 * @property settings current settings
 */
class ShowclixProvider(
    private val api: ShowclixApi,
    private val settings: TicketingSettings,
) : TicketingProvider<ShowclixProvider.Data>() {

    companion object {
        val providerKey = ProviderInfo.Key()
    }

    /**
     * Must be assigned before refreshTickets runs, because that method reads data.apiUrl, and
     * reading an unset lateinit throws.
     */
    lateinit var data: Data

    override suspend fun refreshTickets(): List<Ticket> {
        return try {
            // Get data from the API using the API URL provided
            val tickets = api.fetchTickets(data.apiUrl)

            // Store the fetched tickets
            showclixStorage(settings.store).tickets.set(tickets)

            tickets
        } catch (error: Throwable) {
            // Only an l_2 whose code() is 401 becomes Unauthorized; every other error, including a
            // failed storage write, is wrapped as a generic provider exception.
            if ((error as? l_2)?.code() == 401) {
                throw TicketingProviderException.Unauthorized(error)
            } else {
                throw TicketingProviderException(error)
            }
        }
    }

    /**
     * Reads only the store, so it returns whatever the last successful refresh saved, or an empty
     * list after logout.
     */
    override fun cachedTickets(): List<Ticket> {
        return showclixStorage(settings.store).tickets.get()
    }

    override fun logout() {
        showclixStorage(settings.store).loginData().set(null)
        showclixStorage(settings.store).credentials.set(null)
        providerStorage(settings.store).setProviderData(ProviderType.SHOWCLIX, null)
        showclixStorage(settings.store).tickets.set(emptyList())
    }

    @Serializable
    data class Data(
        val apiUrl: String,
    ) : ComponentSerializable<Data> {

        override fun serializer(): KSerializer<Data> =
            Companion.serializer()
    }
}
