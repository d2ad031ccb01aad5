/*
 * Decides a condition by parsing a JSON Query string from its parameters, running it against the
 * JSON metadata held in valueState, and returning whether the result is truthy. parse decodes raw
 * JSON parameters into MetadataQueryData using the Json instance resolved from the current scope.
 * evaluateParsed answers once from the current value, while evaluateFlowParsed re-evaluates
 * whenever valueState emits. valueState starts as JsonNull, so queries run before it is set see
 * null metadata.
 */
package com.allevan.leapmobile.core.conditions

import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import di.currentScope
import logging.error
import jsonquery.JsonQueryParsers
import jsonquery.isTruthy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import container.api.ArgsBundle
import json.parse.EndOfInput
import json.parse.Parser
import parsing.lexeme
import parsing.parseAll
import parsing.thenSkip
import bridge.CoroutineBridge.unwrap

/**
 * Metadata Query Condition Evaluator
 *
 * Evaluates a JSON Query expression against the current metadata value
 * and checks the truthiness of its result.
 */
internal class MetadataQueryCondition(
) : AbstractConditionEvaluator<MetadataQueryCondition.MetadataQueryData>(0) {
    /**
     * Holds the metadata that queries run against. Each new value assigned to it drives the flow
     * returned by evaluateFlowParsed.
     */
    var valueState = MutableStateFlow<JsonElement>(JsonNull)


    companion object {
        /**
         * Unique key for the Metadata Query Condition.
         *
         * Qualifier under which this condition is registered.
         */
        val KEY: ConditionInfo.Key = ConditionInfo.Key("Core.MetadataQuery")
    }

    /**
     * The query string is parsed anew on every call, so each flow emission also re-parses it.
     * Trailing input after the expression is rejected by the EndOfInput parser.
     */
    override fun evaluateParsed(parameter: MetadataQueryData): Boolean {

        // Current metadata value
        val metadata = valueState.value

        // Parse the whole query and evaluate it against the metadata
        val query = parseAll(parameter.query, thenSkip(lexeme(JsonQueryParsers.expression), Parser(EndOfInput)))

        // Check truthiness
        return query.evaluate(metadata).isTruthy()
    }

    override fun evaluateFlowParsed(parameter: MetadataQueryData): Flow<Boolean> {
        // The emitted value is not used directly, because evaluateParsed reads valueState.value
        // itself.
        return valueState.map { evaluateParsed(parameter) }
    }


    @Serializable
    data class MetadataQueryData(val query: String): ComponentSerializable<MetadataQueryData> {
        override fun serializer(): KSerializer<MetadataQueryData> = MetadataQueryData.serializer()
    }

    override fun parse(conditionParameters: JsonElement): MetadataQueryData {
        // Json is resolved under the Unit tag with no arguments, then unwrapped and cast. The cast
        // throws if the resolved value is not a Json instance.
        val json = unwrap(currentScope().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(
                MetadataQueryData.serializer(), conditionParameters
            )
        } catch (e: SerializationException) {
            // Decoding failures are logged and then rethrown, so callers still receive the
            // SerializationException.
            currentScope().logger.error(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }
}
