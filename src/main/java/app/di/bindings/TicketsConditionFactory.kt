/*
 * Builds a TicketmasterTicketsCondition from a URL placeholder resolver; being an internal object,
 * it is usable as a one-argument factory only within this module.
 */
package app.di.bindings

import app.storage3.UrlPlaceholderResolver
import com.allevan.ticketmaster.conditions.TicketmasterTicketsCondition

/** Wiring adapter for [TicketmasterTicketsCondition] construction. */
internal object TicketsConditionFactory : (UrlPlaceholderResolver) -> TicketmasterTicketsCondition {
    override operator fun invoke(urlPlaceholderResolver: UrlPlaceholderResolver): TicketmasterTicketsCondition = TicketmasterTicketsCondition(urlPlaceholderResolver)
}
