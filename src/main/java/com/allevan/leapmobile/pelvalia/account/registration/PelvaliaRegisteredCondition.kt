package com.allevan.leapmobile.pelvalia.account.registration

import ak.badgesCacheStore
import app.util.logError
import c4.requireInstance
import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.util4.AppUtils
import app.storage3.UrlPlaceholderResolver
import container.api.ArgsBundle
import conditionchecker.AbstractConditionEvaluator

/**
 * Condition under the key "Pelvalia.Registration". It holds when the stored registration flag equals
 * isRegistered from the parameters.
 */
class PelvaliaRegisteredCondition(
    private val context: UrlPlaceholderResolver
) : AbstractConditionEvaluator() {

    /**
     * The flow is taken once at construction. matchesRegistrationState instead reads the store
     * again on every call.
     */
    private val isRegisteredFlow: Flow<Boolean> = badgesCacheStore(context.appContext).isRegistered.flow

    override fun evaluateParsed(parameter: ComponentSerializable<*>): Boolean {
        // The cast throws ClassCastException unless the parameter came from parse.
        return matchesRegistrationState(parameter as PelvaliaRegisteredConditionData)
    }

    override fun evaluateFlowParsed(parameter: ComponentSerializable<*>): Flow<Boolean> {
        val data = parameter as PelvaliaRegisteredConditionData
        return isRegisteredFlow.map { it == data.isRegistered }
    }

    // Compares against the currently stored registration state
    fun matchesRegistrationState(parameter: PelvaliaRegisteredConditionData): Boolean {
        return parameter.isRegistered == badgesCacheStore(context.appContext).isRegistered.value
    }

    override fun parse(conditionParameters: JsonElement): ComponentSerializable<*> {
        val companion = ComponentSerializable.Companion
        // Decode with the Json instance provided by the app's dependency container
        val json = requireInstance(
            AppUtils.app.resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        // A decoding failure is logged and then rethrown, so callers still receive the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(PelvaliaRegisteredConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppUtils.app.logger.logError("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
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
