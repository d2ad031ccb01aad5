/*
 * Answers whether a String performer id is among a FavoritesManager's favorites, either once or as
 * a Flow built by ZalbeRoContainsFlow. parse turns the JSON parameters into ZalbeRoData first, and
 * both evaluate methods take that decoded value. The class keeps no state besides the repository.
 */
package com.allevan.leapmobile.event.favorites.zalbeRo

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
import zalbero.ZalbeRoContainsFlow

class IsInZalbeRoCondition(
    val repository: FavoritesManager<String>
) : AbstractConditionEvaluator<IsInZalbeRoCondition.ZalbeRoData>(0) {

    /**
     * The expected JSON is an object such as {"performerId": "p1"}. A missing field has no
     * default, so decoding throws a SerializationException.
     */
    @Serializable
    data class ZalbeRoData(
        val performerId: String
    ) : ComponentSerializable<ZalbeRoData> {
        override fun serializer(): KSerializer<ZalbeRoData> = Companion.serializer()
    }

    companion object {
        val KEY = ConditionInfo.Key("Event.IsInZalbeRo")
    }

    /**
     * Checks the manager's current favorites one time, with no subscription.
     */
    override fun evaluateParsed(parameter: ZalbeRoData) = repository.isFavorite(parameter.performerId)

    /**
     * ZalbeRoContainsFlow receives the whole ZalbeRoData rather than just performerId, along with
     * the raw favorites flow.
     */
    override fun evaluateFlowParsed(parameter: ZalbeRoData): Flow<Boolean> = ZalbeRoContainsFlow(
        repository.favoritesFlow, parameter
    )

    // Decodes the parameters with the shared Json instance; decoding failures are logged and rethrown.
    override fun parse(conditionParameters: JsonElement): ZalbeRoData {
        // The log message names the class of this ComponentSerializable value, not
        // ZalbeRoData.
        val companion = ComponentSerializable
        // The Json instance is fetched on each call, and the cast happens outside the try. A
        // non-Json result therefore escapes as ClassCastException and is not logged.
        val json = CoroutineBridge.unwrap(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(ZalbeRoData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // The caller receives the original exception after logging, and no ZalbeRoData is
            // produced.
            throw e
        }
    }
}
