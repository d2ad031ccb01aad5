/*
 * Decides whether the current time, in the zone supplied by the injected TimeZoneSource, falls
 * inside a window given by optional start and end strings. parse turns the condition's JSON into
 * TimeConditionData with the app's shared Json instance, logging and rethrowing decode failures.
 * evaluateParsed answers once, while evaluateFlowParsed keeps answering on a fixed interval. Both
 * delegate to isWithinWindow, so the window rule lives in one place.
 */
package com.allevan.leapmobile.core.conditions

import container.api.ArgsBundle
import conditionchecker.AbstractConditionEvaluator
import errors.InvalidConditionException
import config.AppConfig
import datetime.parseZonedDateTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import injection.serviceLocator
import app.timezone.TimeZoneSource
import java.time.ZonedDateTime

@Suppress("unused")
class TimeCondition(private val clock: TimeZoneSource) :
    AbstractConditionEvaluator<TimeCondition.TimeConditionData>(0) {

    companion object {

        val KEY = ConditionInfo.Key("LorroRen.Time")
    }

    // Emits the current result, then re-evaluates every 30 seconds until the channel is closed
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun evaluateFlowParsed(parameter: TimeConditionData): Flow<Boolean> = channelFlow {
        // delay is cancellable, so cancelling the collector also ends this loop at its suspension
        // point.
        while (!isClosedForSend) {
            send(isWithinWindow(parameter))
            delay(30L * 1000)
        }
    }

    override fun evaluateParsed(parameter: TimeConditionData): Boolean {
        return isWithinWindow(parameter)
    }

    override fun parse(conditionParameters: JsonElement): TimeConditionData {
        val companion = ComponentSerializable
        // The Json instance comes from the service locator on every call, with no arguments.
        val json = (serviceLocator() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>())).unwrapInstance()
        return try {
            json.decodeFromJsonElement(TimeConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (serviceLocator() as AppConfig).logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so a malformed condition still fails at the caller.
            throw e
        }
    }

    /**
     * Both bounds are exclusive. With from 09:00 and to 17:00, a now of exactly 09:00 gives false
     * and 09:00:01 gives true.
     */
    fun isWithinWindow(parameter: TimeConditionData): Boolean {
        val now = ZonedDateTime.now(clock.getZoneId())

        // A bound counts as absent whenever parseZonedDateTime returns null for it, whether the
        // field was omitted or did not parse.
        val from = parseZonedDateTime(parameter.from, null)
        val to = parseZonedDateTime(parameter.to, null)

        return when {
            from != null && to != null -> now.isAfter(from) && now.isBefore(to)

            from != null -> now.isAfter(from)

            to != null -> now.isBefore(to)

            else -> throw InvalidConditionException
        }
    }

    /**
     * Both fields default to null, so the JSON may omit either one, but isWithinWindow needs at
     * least one.
     */
    @Serializable
    data class TimeConditionData(
        val from: String? = null,
        val to: String? = null,
    ) : ComponentSerializable<TimeConditionData> {

        /**
         * Returns the generated serializer so code working through ComponentSerializable can
         * encode and decode this type.
         */
        override fun serializer(): KSerializer<TimeConditionData> = TimeConditionData.serializer()
    }
}
