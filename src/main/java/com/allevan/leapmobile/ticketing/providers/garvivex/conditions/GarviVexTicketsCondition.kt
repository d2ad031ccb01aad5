/*
 * Decides whether the project's stored tickets satisfy a condition made of an optional exact start
 * date, an optional title and an optional inclusive date range. The one-shot and the flow-based
 * evaluation both fetch the ticket storage through the injected resolver and pass its tickets to
 * one shared matcher, so they give the same answer for the same tickets. Parameters arrive as a
 * JSON element and are decoded by parse with the Json instance taken from the dependency
 * container.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.conditions

import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.ticketing.models.Ticket
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import injection.dependencyContainer as appContainer
import logging.logError
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import storagehelpers.ticketStorageOf
import bridge.CoroutineBridge.unwrap
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class GarviVexTicketsCondition(
    private val clientProvider: Provider<UrlPlaceholderResolver>,
) : AbstractConditionEvaluator<GarviVexTicketsCondition.GarviVexTicketsConditionParameter>(0) {

    /**
     * Parameter dates must use a four-digit year with two-digit month and day, dash-separated; any
     * other shape fails to parse and makes that date check false.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun evaluateFlowParsed(parameter: GarviVexTicketsConditionParameter): Flow<Boolean> {
        val store = clientProvider.get().projectStore.ticketStorageOf()

        val flow: Flow<List<Ticket>> = store.tickets.flow

        // Re-evaluates on every emission of the ticket list, so collectors get a fresh Boolean
        // whenever the stored tickets change.
        return flow.map { tickets ->
            hasMatchingTicket(tickets, parameter)
        }
    }

    override fun evaluateParsed(parameter: GarviVexTicketsConditionParameter): Boolean {
        val store = clientProvider.get().projectStore.ticketStorageOf()
        val tickets: List<Ticket> = store.tickets.value
        return hasMatchingTicket(tickets, parameter)
    }

    /**
     * Criteria left null always pass, and a ticket must satisfy every supplied one; for example,
     * name "A" plus a range needs the title to be exactly "A" and the start date to lie within the
     * range.
     */
    private fun hasMatchingTicket(tickets: List<Ticket>, parameter: GarviVexTicketsConditionParameter): Boolean {
        val betweenParams: GarviVexTicketsConditionParameter.Between? = parameter.between
        val allParams = listOf(parameter.date, parameter.name, betweenParams)
        val allParamsNull = allParams.all { it == null }
        // A single date cannot be combined with a date range.
        val hasDateAndBetween = parameter.date != null && betweenParams != null
        // With no criteria at all, or with both date and between set, nothing matches, even when
        // tickets exist.
        if (allParamsNull || hasDateAndBetween) {
            return false
        }

        val name: String? = parameter.name
        // An unparseable date becomes null instead of throwing.
        val date: LocalDate? = parameter.date?.let {
            runCatching { LocalDate.parse(it, dateFormatter) }.getOrNull()
        }

        // An empty ticket list always yields false.
        return tickets.any { ticket ->
            val ticketStartDate = ticket.startDate?.toLocalDate()
            when {
                parameter.date == null -> true
                // A date was supplied but did not parse, so no ticket can match it.
                date == null -> false
                ticketStartDate == null -> false
                date.isEqual(ticketStartDate) -> true
                else -> false
            }.and(name == null || name == ticket.title).and(
                parameter.between?.let {
                    val start = runCatching { LocalDate.parse(it.date1, dateFormatter) }.getOrNull()
                    val end = runCatching { LocalDate.parse(it.date2, dateFormatter) }.getOrNull()
                    // Bounds are re-parsed for each ticket; a bad bound or a ticket without a
                    // start date rejects that ticket, and if date1 falls after date2 no start date
                    // can pass.
                    if (start == null || end == null || ticketStartDate == null) {
                        false
                    } else {
                        // Both ends are inclusive, so a ticket starting exactly on date1 or date2
                        // matches.
                        !ticketStartDate.isBefore(start) && !ticketStartDate.isAfter(end)
                    }
                } ?: true
            )
        }
    }

    override fun parse(conditionParameters: JsonElement): GarviVexTicketsConditionParameter {
        val json = unwrap(appContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(GarviVexTicketsConditionParameter.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            appContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${exception.message}"
            )
            // Rethrown after logging so the caller still sees the decoding failure.
            throw exception
        }
    }

    @Serializable
    data class GarviVexTicketsConditionParameter(
        val date: String? = null,
        val name: String? = null,
        val between: Between? = null,
    ) : ComponentSerializable<GarviVexTicketsConditionParameter> {

        override fun serializer(): KSerializer<GarviVexTicketsConditionParameter> = Companion.serializer()

        @Serializable
        data class Between(
            val date1: String,
            val date2: String,
        )
    }

    internal companion object {

        val TICKETS_KEY = ConditionInfo.Key("Ticketing.Showclix.Tickets")
    }
}
