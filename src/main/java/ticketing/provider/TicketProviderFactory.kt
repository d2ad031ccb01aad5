/*
 * Turns provider info into a TicketProvider, and a lambda can implement it.
 */
package ticketing.provider

import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo

fun interface TicketProviderFactory {
    fun createProvider(providerInfo: TicketProviderInfo): TicketProvider
}
