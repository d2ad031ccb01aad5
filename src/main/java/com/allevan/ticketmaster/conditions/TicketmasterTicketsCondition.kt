/*
 * Decides whether stored tickets satisfy a JSON-configured condition filtering by show, venue,
 * exact date and an inclusive date range. parse decodes the parameters with a Json instance from
 * the dependency container. evaluateParsed checks the current ticket snapshot once, while
 * evaluateFlowParsed re-checks on every emission of the tickets flow. Both delegate to
 * hasMatchingTicket, where hasTickets selects whether a match or the absence of one makes the
 * condition hold.
 */
package com.allevan.ticketmaster.conditions

import container.api.ArgsBundle
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.ticketmaster.models.Tickets
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import injection.dependencyContainer as dependencies
import app.resolution.unwrapInstance as resolveInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import app.storage3.UrlPlaceholderResolver
import ticketstore.TicketmasterStore
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class TicketmasterTicketsCondition(
    private val context: UrlPlaceholderResolver,
) : AbstractConditionEvaluator<TicketmasterTicketsCondition.TicketsConditionParameter>(0) {

    override fun parse(conditionParameters: JsonElement): TicketsConditionParameter {
        // The Json instance is looked up in the container on every parse call rather than kept in
        // a field.
        val json = resolveInstance(dependencies().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(TicketsConditionParameter.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencies().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so callers still see the decoding failure.
            throw e
        }
    }

    override fun evaluateParsed(parsed: TicketsConditionParameter): Boolean {
        // A new store wrapper reads the current tickets value once, so the result reflects only
        // that moment.
        return hasMatchingTicket(TicketmasterStore(context.projectStore).tickets.value, parsed)
    }

    override fun evaluateFlowParsed(parsed: TicketsConditionParameter): Flow<Boolean> {
        // Each emitted ticket list is mapped to a freshly computed result, using the same parsed
        // parameters.
        return TicketmasterStore(context.projectStore).tickets.flow.map {
            hasMatchingTicket(it, parsed)
        }
    }

    /**
     * Used for the ticket date and both range bounds; text not in this form makes LocalDate.parse
     * throw.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    // With no tickets the condition holds only when hasTickets is false; otherwise
    // it holds when whether any ticket matches equals hasTickets.
    private fun hasMatchingTicket(
        tickets: Tickets?,
        parameter: TicketsConditionParameter,
    ): Boolean {
        // A null or empty ticket list returns early, so the loop below only sees non-empty lists.
        val ticketModels = tickets?.tickets.takeIf { !it.isNullOrEmpty() }
            ?: return !parameter.hasTickets
        for (ticket in ticketModels.orEmpty()) {
            val show = parameter.show?.takeIf { it == ticket.show } ?: null
            // A filter that is not set always passes: show null gives true, while show "A" against
            // ticket show "B" gives false.
            val matchShow = !(parameter.show != null && show == null)

            val venue = parameter.venue?.takeIf { it == ticket.venue } ?: null
            val matchVenue = !(parameter.venue != null && venue == null)

            val date = parameter.date?.takeIf { it == ticket.date } ?: null
            val matchDate = !(parameter.date != null && date == null)

            // Dates are only parsed once the other filters match; a ticket without a date never matches a range.
            val matchBetweenDate = matchShow && matchVenue && matchDate &&
                (parameter.between?.let { between ->
                    val ticketDate = ticket.date ?: return@let false

                    val date = LocalDate.parse(ticketDate, dateFormatter)
                    val before = LocalDate.parse(between.before, dateFormatter)
                    val after = LocalDate.parse(between.after, dateFormatter)

                    // Both bounds are inclusive, so a ticket dated exactly on date1 or date2
                    // matches.
                    !date.isBefore(before) && !date.isAfter(after)
                } ?: true)

            val matchTickets = matchShow && matchVenue && matchDate && matchBetweenDate
            // With hasTickets false, the condition holds only when no ticket matches the filters.
            if (matchTickets) {
                // The first matching ticket decides the result and ends the loop.
                return parameter.hasTickets
            }
        }
        // Reached only when no ticket passes every filter.
        return !parameter.hasTickets
    }

    @Serializable
    data class TicketsConditionParameter(
        val show: String? = null,
        val date: String? = null,
        val venue: String? = null,
        val between: Between? = null,
        val hasTickets: Boolean = true,
    ) : ComponentSerializable<TicketsConditionParameter> {
        /**
         * before is the lower bound read from JSON key date1, and after the upper bound from
         * date2.
         */
        @Serializable
        data class Between(
            @SerialName("date1")
            val before: String,
            @SerialName("date2")
            val after: String,
        )

        override fun serializer(): KSerializer<TicketsConditionParameter> =
            Companion.serializer()
    }

    companion object {
        /**
         * Identifies this condition by the string Ticketmaster.Tickets.
         */
        val key: ConditionInfo.Key = ConditionInfo.Key("Ticketmaster.Tickets")
    }
}
