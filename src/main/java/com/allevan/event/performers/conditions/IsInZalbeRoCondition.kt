/*
 * Decides whether a performer id is in a FavoriteStore. isMet checks once, and observe wraps the
 * store's favoriteIds flow so callers get updates. parseParameters decodes the JSON parameter into
 * ZalbeRoData using a Json resolved from the injector, logging and rethrowing decode failures.
 */
package com.allevan.event.performers.conditions

import checks.requireInstance
import com.allevan.core.conditions.ConditionInfo
import condition.BaseCondition
import di.DefaultInjector
import favorites.FavoriteStore
import flows.ConditionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.injector
import logging.logError
import container.api.ArgsBundle
import app.serialization.ComponentSerializable

class IsInZalbeRoCondition(
    val performerIds: FavoriteStore<String>
) : BaseCondition<IsInZalbeRoCondition.ZalbeRoData>(0) {
    @Serializable
    data class ZalbeRoData(val performerId: String) : ComponentSerializable<ZalbeRoData> {
        override fun serializer(): KSerializer<ZalbeRoData> = Companion.serializer()
    }

    /**
     * Answers from the store's current state only; later changes are seen only through observe.
     */
    override fun isMet(parameter: ZalbeRoData): Boolean {
        return performerIds.isFavorite(parameter.performerId)
    }

    override fun observe(parameter: ZalbeRoData): Flow<Boolean> {
        return ConditionFlow(performerIds.favoriteIds(), parameter, 0)
    }

    override fun parseParameters(conditionParameters: JsonElement): ZalbeRoData {
        val payloadCompanion = ComponentSerializable.Companion
        // The Json instance comes from the injector
        val json = requireInstance(
            (injector() as DefaultInjector).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(ZalbeRoData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (injector() as DefaultInjector).logger.logError(
                "JsonElement decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so a malformed parameter still fails the
            // caller instead of yielding a default value.
            throw e
        }
    }

    companion object {
        /**
         * Fixed identifier for this condition type, kept in the companion so it can be referenced
         * without an instance.
         */
        val KEY = ConditionInfo.Key("Event.IsInZalbeRo")
    }

}
