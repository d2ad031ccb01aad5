/*
 * Decides whether a schedule item id is among the ids from a ScheduleIdSource, both as a one-time
 * check and as a Flow that is re-evaluated on each emission. Condition parameters arrive as JSON
 * and are decoded into MyScheduleData with a Json instance resolved from the dependency scope.
 */
package com.allevan.event.scheduleItem.conditions

import com.allevan.core.conditions.ConditionInfo
import condition.Condition
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.dependencyScope
import logging.logMessage
import kotlin.Unit
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolution.checkResolved
import schedule.ScheduleIdSource

class IsInMyScheduleCondition(
    private val scheduleIds: ScheduleIdSource<Long>
) : Condition<IsInMyScheduleCondition.MyScheduleData>(0) {

    /**
     * Reads the current id snapshot, so the result reflects only the ids present at call time.
     */
    override fun matches(parameter: MyScheduleData): Boolean {
        return scheduleIds.ids().contains(parameter.scheduleItemId)
    }

    override fun observe(parameter: MyScheduleData): Flow<Any?> {
        // Maps every emitted id set to a Boolean, so observers get a fresh true or false each time
        // the source emits.
        return scheduleIds.flow().map { it.contains(parameter.scheduleItemId) }
    }

    override fun parseParameter(
        conditionParameters: JsonElement): MyScheduleData {
        val payloadCompanion = ComponentSerializable.Companion
        val scope = dependencyScope()
        // Both casts in this method need the dependency scope to be an AppConfig.
        val json = checkResolved(
            (scope as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        try {
            // For example, {"scheduleItemId": 42} yields MyScheduleData(42), while a missing or
            // non-numeric id raises SerializationException.
            return json.decodeFromJsonElement(MyScheduleData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            // Log the decoding failure, then let the caller handle it
            (dependencyScope() as AppConfig).logger.logMessage(
                "JsonElement decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so the caller still receives the failure.
            throw e
        }
    }

    @Serializable
    data class MyScheduleData(val scheduleItemId:Long): ComponentSerializable<MyScheduleData> {
       override fun serializer(): KSerializer<MyScheduleData> = Companion.serializer()
    }

    companion object {
        @JvmField
        val KEY = ConditionInfo.Key( "Event.IsInMySchedule")
    }


}
