/*
 * Loads tickets from the GarviVex repository using the configured apiUrl, keeps the last
 * successful result in the project store's ticket storage and serves it back without network
 * access. Failures are wrapped in TicketLoadException types. Clearing the stored session and
 * cached tickets is done separately. Data is persisted through the JSON serializer passed to
 * JsonTicketProvider and must be assigned before fetching.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex

import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import retrofit2.HttpException
import kb.garviVexSettings
import app.storage3.UrlPlaceholderResolver
import storagehelpers.ticketStorageOf
import app.garvivex.repository.GarviVexRepository
import ticketing.provider.JsonTicketProvider
import ticketing.provider.TicketLoadException

internal class GarviVexProvider(
    private val api: GarviVexRepository,
    private val context: UrlPlaceholderResolver,
) : JsonTicketProvider<GarviVexProvider.Data>(GarviVexProvider.Data.serializer()) {

    companion object {
        /**
         * An unique instance key for GarviVex.
         */
        val providerKey = TicketProviderInfo.Key<Data>()
    }

    /**
     * provider data
     *
     * @param apiUrl An api url to load tickets from.
     */
    @Serializable
    data class Data(val apiUrl: String) : ComponentSerializable<Data> {
        override fun serializer(): KSerializer<Data> = Companion.serializer()
    }

    /**
     * lateinit, so fetchTickets throws if this is read before it is assigned.
     */
    override lateinit var data: Data

    override suspend fun fetchTickets(): List<Ticket> {
        return try {
            val tickets = api.fetchTickets(data.apiUrl)

            // The cache is written only after a successful fetch, so a failed load keeps the
            // previous tickets.
            context.projectStore.ticketStorageOf().tickets.set(tickets)

            tickets
        } catch (t: Throwable) {
            // Any throwable, including one from the storage write, is rethrown wrapped.
            when (t) {
                is HttpException -> {
                    // A 401 becomes TicketDataException so callers can tell it apart, while a 500,
                    // for example, becomes a plain TicketLoadException.
                    if (t.code() == 401) {
                        throw TicketLoadException.TicketDataException(t)
                    }

                    throw TicketLoadException(t)
                }

                else -> throw TicketLoadException(t)
            }
        }
    }

    /**
     * Reads only the cache, so this is empty until a fetch succeeds.
     */
    override fun getTickets(): List<Ticket> =
        context.projectStore.ticketStorageOf().tickets.get()

    /**
     * Clears user, token, the member's validation token (the e-mail stays for the next sign-in)
     * and cached tickets; getTickets returns an empty list until the next successful fetch.
     */
    override fun refresh() {
        context.projectStore.ticketStorageOf().user.set(null)
        val projectStore = context.projectStore
        projectStore.ticketStorageOf().token.set(null)
        garviVexSettings(projectStore).secret.set(null)
        projectStore.ticketStorageOf().tickets.set(emptyList())
    }
}
