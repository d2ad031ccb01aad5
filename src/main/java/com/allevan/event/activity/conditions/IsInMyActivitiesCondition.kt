/*
 * Checks whether an activity id, decoded from JSON condition parameters, is among the ids held by
 * an ActivityIdSource. matches answers once from the current ids, while observeMatches recomputes
 * the answer on each emission of observeIds. parseParameters must turn the raw JsonElement into
 * MyActivityData before either check can run; it gets its Json instance from the current
 * container.
 */
package com.allevan.event.activity.conditions

import activities.ActivityIdSource
import com.allevan.core.conditions.ConditionInfo
import condition.Condition
import container.ContainerImpl
import dependencies.currentContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolution.requireResolved

class IsInMyActivitiesCondition(
    private val activityIds: ActivityIdSource
) : Condition<IsInMyActivitiesCondition.MyActivityData>(0) {

    override fun matches(parameter: MyActivityData): Boolean {
        val data = parameter
        return activityIds.contains(data.activityId)
    }

    /**
     * The activity id is fixed by the parameter, so each emitted Boolean reflects only changes in
     * the id set.
     */
    override fun observeMatches(parameter: MyActivityData): Flow<Boolean> {
        val data = parameter
        return activityIds
            .observeIds()
            .map { myIds ->
                myIds.contains(data.activityId)
            }
    }

    override fun parseParameters(conditionParameters: JsonElement): MyActivityData {
        val payloadCompanion = ComponentSerializable
        // Json is resolved again on every call, with an empty argument bundle, and cast after
        // requireResolved.
        val json = requireResolved(
            (currentContainer() as ContainerImpl).resolve(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        // Decoding failures are logged, then rethrown to the caller.
        return try {
            json.decodeFromJsonElement(MyActivityData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (currentContainer() as ContainerImpl).logger.logError(
                "JsonElement decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing keeps the failure visible to callers, so a bad payload never yields
            // default data.
            throw e
        }
    }

    internal companion object {
        /**
         * Key naming this condition as Event.IsInMyActivities; internal visibility limits it to
         * this module.
         */
        val INFO_KEY = ConditionInfo.Key("Event.IsInMyActivities")
    }

    @Serializable
    data class MyActivityData(
        val activityId: Long
    ) : ComponentSerializable<MyActivityData> {
        /**
         * Hands back the generated serializer, so a ComponentSerializable instance can supply its
         * own serializer.
         */
        override fun serializer(): KSerializer<MyActivityData> =
            Companion.serializer()
    }
}
