/*
 * Answers whether one schedule item id is among the favorites of a FavoritesManager keyed by Long.
 * parse turns the condition's JSON parameters into MyScheduleData, and both evaluate methods test
 * its scheduleItemId: evaluateParsed checks the current favorites, evaluateFlowParsed checks each
 * favoritesFlow emission.
 */
package com.allevan.leapmobile.event.favorites.mySchedule

import core.AppUtils
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError

public class IsInMyScheduleCondition(
    private val scheduleProvider: FavoritesManager<Long>,
) : AbstractConditionEvaluator<IsInMyScheduleCondition.MyScheduleData>(0) {

    override fun evaluateParsed(
        parameter: MyScheduleData,
    ): Boolean {
        // This is a one-time snapshot: with favorites {5, 7} and scheduleItemId 7 the result is
        // true, and later changes are not seen.
        return scheduleProvider.favorites.contains(parameter.scheduleItemId)
    }

    /**
     * Emits a new Boolean for each favoritesFlow emission, so adding or removing the item changes
     * the result.
     */
    override fun evaluateFlowParsed(parameter: MyScheduleData): Flow<Boolean> = scheduleProvider
        .favoritesFlow
        .map { favorites ->
            favorites.contains(parameter.scheduleItemId)
        }

    /**
     * Each call looks up Json from the app container.
     */
    override fun parse(conditionParameters: JsonElement): MyScheduleData {
        val serializableCompanion = ComponentSerializable.Companion
        val locator = AppUtils.getApp()
        // The cast throws ClassCastException if the container yields something other than Json.
        val json = CoroutineBridge.unwrap(
            locator.resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        return try {
            // For example, {"scheduleItemId": 42} decodes to MyScheduleData(42), while a missing
            // or non-numeric id raises SerializationException.
            json.decodeFromJsonElement(MyScheduleData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            logError(
                AppUtils.getApp().logger,
                "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}",
            )
            // The exception is rethrown after logging, so parse never returns a value for bad
            // input.
            throw e
        }
    }

    @Serializable
    public data class MyScheduleData(val scheduleItemId: Long) : ComponentSerializable<MyScheduleData> {
        override fun serializer(): KSerializer<MyScheduleData> = Companion.serializer()
    }

    public companion object {
        public val conditionKey: ConditionInfo.Key = ConditionInfo.Key("Event.IsInMySchedule")
    }
}
