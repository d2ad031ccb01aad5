/*
 * Decides an onboarding condition from the set of region IDs held in location remote state. The
 * condition holds when the configured region's membership in that set equals the expected inside
 * flag. Parameters arrive as JSON and are decoded with the container's Json instance. isSatisfied
 * reads the current set once, while observe re-evaluates on every emission of the set's flow.
 */
package com.allevan.core.location

import com.allevan.core.conditions.ConditionInfo
import condition.ParameterizedCondition
import conditionparameters.ConditionParameters
import di.container
import container.api.ArgsBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locationstate.LocationRemoteState
import logging.logError
import state.ObservableState
import state.StateContext
import state.scopeOf
import app.resolution.unwrapInstance

internal class LocationRegionCondition(config: StateContext) :
    ParameterizedCondition<LocationRegionCondition.LocationRegionConditionData>() {

    /**
     * Built once per condition from the state context's config scope, and both isSatisfied and
     * observe read this same state.
     */
    private val regions: ObservableState<Set<Int>> = LocationRemoteState(scopeOf(config.config)).regions

    /**
     * Resolves Json from the container on each call. A decoding failure is logged and then
     * rethrown, so callers still receive the SerializationException.
     */
    override fun parseParameters(conditionParameters: JsonElement): LocationRegionConditionData {
        val json = unwrapInstance(
            container().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(LocationRegionConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ConditionParameters.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun isSatisfied(parameter: LocationRegionConditionData): Boolean {
        return regions.current().matchesRegion(parameter)
    }

    override fun observe(parameter: LocationRegionConditionData): Flow<Boolean> {
        return regions.flow
            .map { regions -> regions.matchesRegion(parameter) }
    }

    private fun Set<Int>.matchesRegion(data: LocationRegionConditionData): Boolean {
        // Example: with regions {3, 7}, region 7 with inside true gives true, and region 5 with
        // inside false also gives true. An empty set gives true only when inside is false.
        return data.isInside == any { regionId -> regionId == data.regionId }
    }

    companion object {
        val regionKey = ConditionInfo.Key("Core.Location.Region")
    }

    @Serializable
    internal data class LocationRegionConditionData(

        // Fields inside this should be parameters in the condition definition
        @SerialName("region")
        public val regionId: Int,

        @SerialName("inside")
        public val isInside: Boolean

    ) : ConditionParameters<LocationRegionConditionData> {
        public override fun parametersSerializer(): KSerializer<LocationRegionConditionData> = serializer()
    }

}
