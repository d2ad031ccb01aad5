/*
 * Checks whether the current time, taken in the zone the injected DatePickerPresenter supplies,
 * lies between optional from and to timestamps given as strings. parseParameters decodes JSON into
 * TimeConditionData, and both bounds default to null when absent. matches and toFlow both delegate
 * to isWithinRange, which reads the clock again on each call.
 */
package com.allevan.core.conditions

import condition.ConditionBase
import datepicker.DatePickerPresenter
import errors.InvalidConditionException
import app.resolution.unwrapInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import util.dependencyContainer
import util.parseZonedDateTime
import java.time.ZonedDateTime

class TimeCondition(
    val zoneProvider: DatePickerPresenter,
) : ConditionBase<TimeCondition.TimeConditionData>() {

    @Serializable
    data class TimeConditionData(val from: String? = null, val to: String? = null) : ComponentSerializable<TimeConditionData> {
        override fun serializer(): KSerializer<TimeConditionData> = TimeConditionData.serializer()
    }

    override fun matches(parameter: TimeConditionData): Boolean {
        return isWithinRange(parameter)
    }

    override fun toFlow(parameter: TimeConditionData): Flow<Boolean> {
        return channelFlow {
            // The single value is computed when the flow is collected, and then the flow
            // completes. It does not emit again when time later crosses a bound.
            send(isWithinRange(parameter))
        }
    }

    // Decodes with the shared Json instance; decoding failures are logged and rethrown.
    override fun parseParameters(conditionParameters: JsonElement): TimeConditionData {
        val json = unwrapInstance(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(TimeConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    // Bounds are exclusive; at least one of them must be given.
    fun isWithinRange(parameter: TimeConditionData): Boolean {
        // isAfter and isBefore compare instants, so the zone only fixes how now is built, not how
        // it compares with bounds that carry another offset.
        val now = ZonedDateTime.now(zoneProvider.zoneId())
        val from = parseZonedDateTime(parameter.from, null)
        // A bound counts as absent whenever parseZonedDateTime returns null for it.
        val to = parseZonedDateTime(parameter.to, null)
        if (from != null && to != null) {
            // With from at 10:00 and to at 12:00, a now of 11:00 gives true, while exactly 10:00
            // or 12:00 gives false.
            return now.isAfter(from) && now.isBefore(to)
        }
        if (from != null) {
            return now.isAfter(from)
        }
        if (to == null) {
            // This is reached only when both bounds are null, so such a condition throws rather
            // than answering false.
            throw InvalidConditionException
        }
        return now.isBefore(to)
    }

    companion object {
        val timeKey = ConditionInfo.Key("LorroRen.Time")
    }
}
