/*
 * Evaluates a condition that holds when a location id, decoded from the condition's JSON
 * parameters, is among the user's favorites. parse turns the raw JsonElement into MyLocationData.
 * That data then drives either a one-time membership check against the favorites manager or a Flow
 * that re-evaluates membership whenever the favorites collection emits.
 */
package com.allevan.maps.common

import container.api.ArgsBundle
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.resolution.unwrapInstance
import injection.dependencyContainer as serviceContainer
import logging.error

internal class IsInMyLocationsCondition(
    private val myLocations: FavoritesManager<String>
) : AbstractConditionEvaluator<IsInMyLocationsCondition.MyLocationData>(0) {

    override fun evaluateParsed(parameter: MyLocationData): Boolean =
        myLocations.isFavorite(parameter.locationId)

    /**
     * Emits a fresh Boolean on every favoritesFlow emission, testing membership with `in` on the
     * emitted collection, so adding the location later flips the result to true.
     */
    override fun evaluateFlowParsed(parameter: MyLocationData): Flow<Boolean> =
        myLocations.favoritesFlow.map { parameter.locationId in it }

    /**
     * A decoding failure is logged and then rethrown, so callers still receive the
     * SerializationException; JSON without locationId fails here because the field has no default.
     */
    override fun parse(conditionParameters: JsonElement): MyLocationData {
        // The Json instance is taken from the service container
        val json = unwrapInstance(serviceContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(MyLocationData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            serviceContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Serializable
    data class MyLocationData(val locationId: String) : ComponentSerializable<MyLocationData> {
        /**
         * Returns the serializer generated by the serialization plugin through the companion,
         * fulfilling the ComponentSerializable contract.
         */
        override fun serializer(): KSerializer<MyLocationData> = Companion.serializer()
    }

    companion object {
        val key: ConditionInfo.Key = ConditionInfo.Key("Map.IsInMyLocations")
    }
}
