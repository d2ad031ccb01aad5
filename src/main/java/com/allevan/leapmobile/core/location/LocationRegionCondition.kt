/*
 * Decides whether the device is inside or outside a given region, comparing against a set of
 * region ids kept in the installation store. Condition parameters arrive as JSON, and parse turns
 * them into LocationRegionConditionData. evaluateParsed answers once from the current set.
 * evaluateFlowParsed emits a new answer each time the set's flow emits. Both go through
 * matchesRegion.
 */
package com.allevan.leapmobile.core.location

import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import di.container
import app.resolution.unwrapInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle
import app.location3.RegionIdsStore
import app.storage3.UrlPlaceholderResolver

class LocationRegionCondition(resolver: UrlPlaceholderResolver) :
    AbstractConditionEvaluator<LocationRegionCondition.LocationRegionConditionData>(0) {

    companion object {
        val KEY = ConditionInfo.Key("Core.Location.Region")
    }

    /**
     * The region store is built once from the resolver's installationStore, and both the single
     * and streamed evaluations read from it.
     */
    private val regions = RegionIdsStore(resolver.installationStore).regionIds

    /**
     * The result is true when membership equals isInside. For region 5 with current set {3, 5} and
     * isInside false, this gives true == false, so false. With set {3} it gives false == false, so
     * true.
     */
    private fun matchesRegion(
        condition: LocationRegionConditionData,
        currentRegions: Set<Int>,
    ): Boolean = (condition.regionId in currentRegions) == condition.isInside

    override fun evaluateParsed(parameter: LocationRegionConditionData): Boolean =
        matchesRegion(parameter, regions.value)

    override fun evaluateFlowParsed(parameter: LocationRegionConditionData): Flow<Boolean> =
        regions.flow.map { matchesRegion(parameter, it) }

    // Decodes with the shared Json instance; decoding failures are logged and rethrown.
    override fun parse(conditionParameters: JsonElement): LocationRegionConditionData {
        // Json is fetched from the container on every parse call, using the Unit key and an empty
        // argument bundle.
        val json = unwrapInstance(container().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
        return try {
            json.decodeFromJsonElement(LocationRegionConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * The serial names mean input such as {"region": 5, "inside": true} decodes to regionId 5 with
     * isInside true.
     */
    @Serializable
    data class LocationRegionConditionData(
        @SerialName("region") val regionId: Int,
        @SerialName("inside") val isInside: Boolean,
    ) : ComponentSerializable<LocationRegionConditionData> {
        override fun serializer(): KSerializer<LocationRegionConditionData> =
            LocationRegionConditionData.serializer()
    }
}
