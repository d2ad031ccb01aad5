/*
 * Evaluates a condition that reads one value from local storage and tests it with a JSON query.
 * parse decodes the condition parameters into a key and a query string. matchesStoredValue looks
 * that key up within the project store's current scope, decodes the stored string as JSON and
 * reports whether the query result is truthy. The one-shot and flow evaluations both route through
 * matchesStoredValue, and the flow emits one value.
 */
package com.allevan.leapmobile.core.localstorage

import app.resolution.TypeKey
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import injection.dependencyContainer
import logging.error
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import config.AppConfig
import json.parse.CharParsers
import json.parse.ElementPeekParser
import json.parse.Parser
import json.parse.ParserCombinators
import jsonquery.JsonQueryParsers
import jsonquery.isTruthy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import app.serialization.ComponentSerializable

/**
 * The resolver is held as a TypeKey and produced on every evaluation, so nothing is resolved when
 * the condition is constructed.
 */
class LocalStorageQueryCondition(
    val storage: TypeKey<UrlPlaceholderResolver>,
) : AbstractConditionEvaluator<LocalStorageQueryCondition.LocalStorageQueryConditionData>(0) {

    override fun evaluateParsed(parameter: LocalStorageQueryConditionData): Boolean {
        return matchesStoredValue(parameter)
    }

    override fun evaluateFlowParsed(parameter: LocalStorageQueryConditionData): Flow<Boolean> {
        return flowOf(matchesStoredValue(parameter))
    }

    fun matchesStoredValue(parameter: LocalStorageQueryConditionData): Boolean {
        val storage = TypeKey.produce(storage)
        val stored = storage.localStorage[StorageKey(parameter.key).scopedTo(storage.projectStore.scope.value)]
        // A missing key yields JsonNull, so the query runs against null instead of failing.
        val value: JsonElement = if (stored != null) {
            val json = CoroutineBridge.unwrap(
                dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>())),
            ) as Json
            // A stored string that decodes to JSON null also becomes JsonNull. A string that does
            // not parse is logged and the exception rethrown, so evaluation fails rather than
            // returning false.
            val element = try {
                json.decodeFromString(JsonElement.serializer().nullable, stored)
            } catch (e: SerializationException) {
                dependencyContainer().logger.error(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                )
                throw e
            }
            element ?: JsonNull
        } else {
            JsonNull
        }

        // The query must be followed by the end of the input
        val query = CharParsers.parse(
            parameter.query,
            ParserCombinators.followedBy(
                CharParsers.token(JsonQueryParsers.queryParser),
                Parser(ElementPeekParser),
            ),
        )
        // The query string is parsed anew on every call, then applied to the decoded value.
        return query.evaluate(value).isTruthy()
    }

    /**
     * Decodes the raw parameters into key and query using the container's Json; a missing field or
     * wrong type is logged and the SerializationException is rethrown to the caller.
     */
    override fun parse(conditionParameters: JsonElement): LocalStorageQueryConditionData {
        val json = CoroutineBridge.unwrap(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(LocalStorageQueryConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.error(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    @Serializable
    data class LocalStorageQueryConditionData(
        val key: String,
        val query: String,
    ) : ComponentSerializable<LocalStorageQueryConditionData> {
        override fun serializer(): KSerializer<LocalStorageQueryConditionData> = LocalStorageQueryConditionData.serializer()
    }

    companion object {
        /**
         * The registry key under which LocalStorageAssembly binds this condition's provider.
         */
        @JvmField
        val key = ConditionInfo.Key("Core.LocalStorageQuery")
    }
}
