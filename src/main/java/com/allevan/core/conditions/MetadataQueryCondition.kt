/*
 * Implements a condition whose parameter is a query string, evaluated against shared metadata held
 * as JSON in a mutable state flow. Parameters are decoded from JSON using the Json instance
 * resolved from the current container. toFlow evaluates the query again on each emission of the
 * metadata state, while matches evaluates it once against the current value. Both parse the full
 * query text on every evaluation, then reduce the result to a Boolean.
 */
package com.allevan.core.conditions

import bridge.CoroutineBridge.requireResolved
import com.allevan.core.conditions.MetadataQueryCondition.MetadataQueryData
import condition.BaseCondition
import container.ContainerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import logging.logError
import container.api.ArgsBundle
import parsing.EndOfInput
import parsing.Parser
import parsing.parseInput
import parsing.thenSkip
import parsing.wrap
import app.serialization.ComponentSerializable
import query.QueryExpression
import query.QueryGrammar
import query.isTruthy
import runtime.currentContainer

public class MetadataQueryCondition : BaseCondition<MetadataQueryCondition.MetadataQueryData>(0) {

    public companion object {
        /**
         * ConditionsAssembly registers this condition under this key, and the single-argument
         * constructor gives it version 1.
         */
        public val key: ConditionInfo.Key = ConditionInfo.Key("Core.MetadataQuery")
    }

    @Serializable
    public data class MetadataQueryData(val query: String) : ComponentSerializable<MetadataQueryData> {

        override fun serializer(): KSerializer<MetadataQueryData> = MetadataQueryData.serializer()
    }

    // Current metadata that the queries are evaluated against.
    public var parameters: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)

    override fun parseParameters(conditionParameters: JsonElement): ComponentSerializable<*> {
        // Resolves Json from the active container on every call, so a container must be current
        // when parameters are parsed.
        val json = requireResolved(
            (currentContainer() as ContainerImpl).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        try {
            return json.decodeFromJsonElement(MetadataQueryData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (currentContainer() as ContainerImpl).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The failure is logged and then rethrown, so callers still receive the decoding
            // error.
            throw e
        }
    }

    override fun toFlow(parameter: MetadataQueryData): Flow<Boolean> {
        // The state starts at JsonNull, so queries evaluate against null until metadata is
        // assigned, and a state flow does not emit again for a value equal to the current one.
        return parameters.map { parameters ->
            val query = (parseInput(
                parameter.query,
                thenSkip(wrap(QueryGrammar.parser), Parser(EndOfInput)),
            ) as QueryExpression).evaluate(parameters)

            // Whatever type the query produces is reduced to a Boolean through isTruthy.
            isTruthy(query)
        }
    }

    override fun matches(parameter: MetadataQueryData): Boolean {
        // Takes one snapshot, so metadata changes after this read don't affect the result.
        val value = parameters.value
        // Skipping EndOfInput after the grammar means the entire query string must be consumed, so
        // trailing text after a valid expression is not silently accepted.
        val query = (parseInput(
            parameter.query,
            thenSkip(wrap(QueryGrammar.parser), Parser(EndOfInput)),
        ) as QueryExpression).evaluate(value)

        return isTruthy(query)
    }
}
