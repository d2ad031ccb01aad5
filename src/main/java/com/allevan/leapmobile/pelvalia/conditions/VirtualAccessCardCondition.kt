/*
 * Decides whether a condition's virtual access card id appears in the card list of the project's
 * thuzi store state, either once from the current value or as a flow that recomputes for each
 * emitted state. JSON parameters are first decoded by parse into the single-field data class,
 * which the parsed evaluate methods then read. A missing (null) card list always yields false.
 */
package com.allevan.leapmobile.pelvalia.conditions

import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.storage3.UrlPlaceholderResolver
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import injection.dependencyContainer as appContainer
import projectstorage.thuziStore

internal class VirtualAccessCardCondition(
    val localStorage: UrlPlaceholderResolver,
) : AbstractConditionEvaluator<VirtualAccessCardCondition.VirtualAccessCardConditionData>(0) {

    @Serializable
    internal data class VirtualAccessCardConditionData(
        val virtualAccessCard: String
    ) : ComponentSerializable<VirtualAccessCardConditionData> {

        override fun serializer(): KSerializer<VirtualAccessCardConditionData> = Companion.serializer()
    }

    override fun evaluateParsed(parameter: VirtualAccessCardConditionData): Boolean {
        // A null card list skips the let and the elvis returns false; otherwise it is a membership
        // test, e.g. card "B" against ["A","B"] gives true.
        return localStorage.projectStore.thuziStore().state.value.virtualAccessCards?.let {
            parameter.virtualAccessCard in it
        } ?: false
    }

    override fun evaluateFlowParsed(parameter: VirtualAccessCardConditionData): Flow<Boolean> {
        // Applies the same null-means-false membership rule to every state the flow emits.
        return localStorage.projectStore.thuziStore().state.flow.map { state ->
            state.virtualAccessCards?.let { parameter.virtualAccessCard in it } ?: false
        }
    }

    override fun parse(conditionParameters: JsonElement): VirtualAccessCardConditionData {
        val companion = ComponentSerializable.Companion
        // Json instance comes from the app container; decoding failures are logged and rethrown
        val json = requireInstance(appContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
        return try {
            json.decodeFromJsonElement(VirtualAccessCardConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            appContainer().logger.logError("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    companion object {
        /**
         * Key under which ConditionsAssembly registers this evaluator with the container.
         */
        val conditionKey = ConditionInfo.Key("Pelvalia.VirtualAccessCard")
    }
}
