/*
 * Answers whether an activity id is among the Long ids held by a FavoritesManager, either once or
 * as a Flow that follows later changes. Condition parameters arrive as a JsonElement, and parse
 * decodes them into MyActivityData, the type that both evaluate methods take. The two evaluate
 * methods share only the repository and hold no state of their own.
 */
package com.allevan.leapmobile.event.favorites.myActivities

import bridge.CoroutineBridge
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import di.dependencyContainer
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import kotlinx.coroutines.flow.map

class IsInMyActivitiesCondition(
    val repository: FavoritesManager<Long>
) : AbstractConditionEvaluator<IsInMyActivitiesCondition.MyActivityData>(0) {

    /**
     * The expected JSON is an object such as {"activityId": 42}. The field has no default, so an
     * object without it fails to decode with a SerializationException.
     */
    @Serializable
    data class MyActivityData(
        val activityId: Long
    ) : ComponentSerializable<MyActivityData> {
        override fun serializer(): KSerializer<MyActivityData> = Companion.serializer()
    }

    companion object {
        val KEY = ConditionInfo.Key("Event.IsInMyActivities")
    }

    /**
     * Gives a single answer from the manager's current contents and does not observe later
     * changes.
     */
    override fun evaluateParsed(parameter: MyActivityData) = repository.isFavorite(parameter.activityId)

    /**
     * Emits one Boolean for each emission of favoritesFlow. No distinctUntilChanged is applied, so
     * two updates that both contain the id emit true twice.
     */
    override fun evaluateFlowParsed(parameter: MyActivityData): Flow<Boolean> =
        repository.favoritesFlow.map { it.contains(parameter.activityId) }

    // Decodes the parameters with the shared Json instance; decoding failures are logged and rethrown.
    override fun parse(conditionParameters: JsonElement): MyActivityData {
        // This holds the ComponentSerializable companion object, so the log message names that
        // object's class rather than MyActivityData.
        val companion = ComponentSerializable
        // The Json instance is resolved again on every call. A result that is not a Json throws
        // ClassCastException here, before the try, so that error is not logged.
        val json = CoroutineBridge.unwrap(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(MyActivityData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing means parse never returns a partial or default MyActivityData.
            throw e
        }
    }
}
