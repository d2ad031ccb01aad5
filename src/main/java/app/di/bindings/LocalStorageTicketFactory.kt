/*
 * Builds a TicketmasterIgniteFeature from a URL placeholder resolver; the object keeps no state,
 * so each call constructs a separate feature instance.
 */
package app.di.bindings

import app.storage3.UrlPlaceholderResolver
import com.allevan.ticketmaster.TicketmasterIgniteFeature

/** Wiring adapter for [TicketmasterIgniteFeature] construction. */
object LocalStorageTicketFactory : (UrlPlaceholderResolver) -> TicketmasterIgniteFeature {
    override operator fun invoke(urlPlaceholderResolver: UrlPlaceholderResolver): TicketmasterIgniteFeature = TicketmasterIgniteFeature(urlPlaceholderResolver)
}
