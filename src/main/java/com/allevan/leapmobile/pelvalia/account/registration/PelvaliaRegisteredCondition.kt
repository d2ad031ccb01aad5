package com.allevan.leapmobile.pelvalia.account.registration

import projectstorage.thuziStore
import logging.logError
import bridge.CoroutineBridge.requireInstance
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import core.AppUtils
import app.storage3.UrlPlaceholderResolver
import container.api.ArgsBundle
import conditionchecker.AbstractConditionEvaluator

/**
 * Condition under the key "Pelvalia.Registration". It holds when the stored registration flag equals
 * isRegistered from the parameters.
 */
class PelvaliaRegisteredCondition(
    private val context: UrlPlaceholderResolver
) : AbstractConditionEvaluator<PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData>(0) {

    /**
     * The flow is taken once at construction. matchesRegistrationState instead reads the store
     * again on every call.
     */
    private val isRegisteredFlow: Flow<Boolean> = context.projectStore.thuziStore().isRegistered.flow

    override fun evaluateParsed(parameter: PelvaliaRegisteredConditionData): Boolean {
        // The cast throws ClassCastException unless the parameter came from parse.
        return matchesRegistrationState(parameter as PelvaliaRegisteredConditionData)
    }

    override fun evaluateFlowParsed(parameter: PelvaliaRegisteredConditionData): Flow<Boolean> {
        val data = parameter as PelvaliaRegisteredConditionData
        return isRegisteredFlow.map { it == data.isRegistered }
    }

    // Compares against the currently stored registration state
    fun matchesRegistrationState(parameter: PelvaliaRegisteredConditionData): Boolean {
        return parameter.isRegistered == context.projectStore.thuziStore().isRegistered.value
    }

    override fun parse(conditionParameters: JsonElement): PelvaliaRegisteredConditionData {
        val companion = ComponentSerializable.Companion
        // Decode with the Json instance provided by the app's dependency container
        val json = requireInstance(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        // A decoding failure is logged and then rethrown, so callers still receive the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(PelvaliaRegisteredConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppUtils.getApp().logger.logError("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    @Serializable
    data class PelvaliaRegisteredConditionData(
        val isRegistered: Boolean
    ) : ComponentSerializable<PelvaliaRegisteredConditionData> {
        /**
         * The no-argument form defaults isRegistered to true, meaning "user is registered".
         */
        constructor() : this(true)

        override fun serializer(): KSerializer<PelvaliaRegisteredConditionData> = Companion.serializer()
    }

    companion object {
        val key: ConditionInfo.Key = ConditionInfo.Key("Pelvalia.Registration")
    }
}
