/*
 * Evaluates the "Pelvalia.CustomAnswer" condition against the answers in the project's store.
 * parse decodes the condition's JSON with the app's Json into a key, a value and a method.
 * evaluateParsed answers once from the current state. evaluateFlowParsed hands the store's state
 * flow, this evaluator and the params to CustomAnswerConditionFlow, so the result follows changes
 * to the answers.
 */
package com.allevan.leapmobile.pelvalia.conditions

import app.serialization.ComponentSerializable
import app.storage3.UrlPlaceholderResolver
import bridge.CoroutineBridge.requireInstance
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import injection.dependencyContainer as appContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import pelvalia.conditions.flow.CustomAnswerConditionFlow
import projectstorage.thuziStore

/**
 * Condition "Pelvalia.CustomAnswer": holds when the attendee's stored answer to a profile question
 * ([CustomAnswerConditionData.key]: a profile field name, or the index of a custom answer) equals,
 * or contains, the given value. No stored answer never holds.
 */
class CustomAnswerCondition(
    private val localStore: UrlPlaceholderResolver,
) : AbstractConditionEvaluator<CustomAnswerCondition.CustomAnswerConditionData>(0) {

    /**
     * The serial names equals and contains are the spellings the condition's JSON uses.
     */
    @Serializable
    enum class Method {
        @SerialName("equals")
        EQUALS,

        @SerialName("contains")
        CONTAINS,
    }

    /**
     * method may be left out of the JSON, and it then defaults to EQUALS.
     */
    @Serializable
    data class CustomAnswerConditionData(
        val key: String,
        val value: String,
        val method: Method = Method.EQUALS,
    ) : ComponentSerializable<CustomAnswerConditionData> {
        override fun serializer(): KSerializer<CustomAnswerConditionData> = Companion.serializer()
    }

    /** The rule on the answers stored now. */
    fun evaluate(data: CustomAnswerConditionData): Boolean {
        // A key missing from answers returns false before the method is checked, even for contains
        // with an empty value.
        val answer = localStore.projectStore.thuziStore().state.value.answers[data.key] ?: return false
        return when (data.method) {
            // The match is exact and case-sensitive, so a stored "Yes" does not equal the value
            // "yes".
            Method.EQUALS -> answer == data.value
            // The substring test is case-sensitive, so a stored "Blue, Red" contains "Red" but not
            // "red".
            Method.CONTAINS -> answer.contains(data.value)
        }
    }

    override fun evaluateParsed(params: CustomAnswerConditionData): Boolean = evaluate(params)

    /** Evaluated again on each change of the attendee's state. */
    override fun evaluateFlowParsed(params: CustomAnswerConditionData): Flow<Boolean> =
        CustomAnswerConditionFlow(localStore.projectStore.thuziStore().state.flow, this, params)

    override fun parse(conditionParameters: JsonElement): CustomAnswerConditionData {
        val json = requireInstance(appContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(CustomAnswerConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            appContainer().logger.logError("JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            // Malformed condition parameters are logged and then rethrown to the caller.
            throw e
        }
    }

    companion object {
        val conditionKey = ConditionInfo.Key("Pelvalia.CustomAnswer")
    }
}
