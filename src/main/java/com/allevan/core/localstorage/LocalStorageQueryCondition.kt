/*
 * Decides a condition by reading a string from local storage, decoding it as JSON and testing it
 * with a query expression. parseParameters decodes the key and query from a JsonElement. evaluate
 * scopes the key, reads and decodes the stored value, parses the whole query, and returns whether
 * its result is truthy. observe wraps one evaluation in a flow.
 */
package com.allevan.core.localstorage

import com.allevan.core.conditions.ConditionInfo
import condition.BaseCondition
import injection.globalContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import logging.logError
import module.Provider
import container.api.ArgsBundle
import parsing.EndOfInput
import parsing.Parser
import parsing.followedBy
import parsing.parse
import parsing.trimmed
import app.serialization.ComponentSerializable
import query.QueryGrammar
import query.isTruthy
import bridge.CoroutineBridge.unwrap
import storage.LocalStorage
import storage.StorageKey

class LocalStorageQueryCondition(val provider: Provider<LocalStorage>) :
    BaseCondition<LocalStorageQueryCondition.LocalStorageQueryConditionData>() {

    companion object {
        val key = ConditionInfo.Key("Core.LocalStorageQuery")
    }

    override fun evaluate(
        parameter: LocalStorageQueryConditionData,
    ): Boolean {
        val storage = provider()
        // The parameter key is scoped with the configured scope id before reading, and read may
        // return null, which is handled below.
        val storageKey = StorageKey(parameter.key).scoped(storage.configuration.scope.id)
        val storedValue = storage.store.read(storageKey)

        // A missing entry and a stored JSON null both become JsonNull, so the query always
        // receives a non-null element.
        val storageValue: JsonElement = if (storedValue != null) {
            val json = unwrap(globalContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
            val decoded = try {
                json.decodeFromString(JsonElement.serializer().nullable, storedValue)
            } catch (e: SerializationException) {
                globalContainer().logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            decoded ?: JsonNull
        } else {
            JsonNull
        }

        // The whole query string must parse before it is evaluated against the stored value
        val query = parse(parameter.query, followedBy(trimmed(QueryGrammar.parser), Parser(EndOfInput)))
        return isTruthy(query.evaluate(storageValue))
    }

    /**
     * evaluate runs once when observe is called, not when the flow is collected, so later storage
     * changes are never emitted.
     */
    override fun observe(parameter: LocalStorageQueryConditionData): Flow<Boolean> = flowOf(evaluate(parameter))

    override fun parseParameters(conditionParameters: JsonElement): LocalStorageQueryConditionData {
        val json = unwrap(globalContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(LocalStorageQueryConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            globalContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * Both fields are required, and the query string is parsed again on every evaluation.
     */
    @Serializable
    data class LocalStorageQueryConditionData(
        val key: String,
        val query: String,
    ) : ComponentSerializable<LocalStorageQueryConditionData> {
        override fun serializer(): KSerializer<LocalStorageQueryConditionData> =
            LocalStorageQueryConditionData.serializer()
    }
}
