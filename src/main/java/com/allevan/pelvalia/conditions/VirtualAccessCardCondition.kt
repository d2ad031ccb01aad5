/*
 * Decides whether a given virtual access card string is in the stored PelvaliaState card list,
 * either once or as a Flow. decodeParameters turns JSON parameters into
 * VirtualAccessCardConditionData, and the other two methods cast their parameter to that type.
 * Both read state through storeOf on the injected StateSource's storage.
 */
package com.allevan.pelvalia.conditions

import com.allevan.core.conditions.ConditionInfo
import com.allevan.pelvalia.localstorage.PelvaliaState
import condition.ParameterizedCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.currentContainer
import logging.logError
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.requireResolved
import state.StateSource
import store.storeOf

class VirtualAccessCardCondition(
    val stateSource: StateSource
) : ParameterizedCondition(0) {

    override fun isFulfilled(parameter: ComponentSerializable<*>): Boolean {
        with(parameter as VirtualAccessCardConditionData) {
            // A null card list counts as not fulfilled; cards ["A","B"] with parameter "B" give
            // true.
            return state.virtualAccessCards?.contains(parameter.virtualAccessCard) ?: false
        }
    }

    /**
     * Recomputes the check on every state the store emits.
     */
    override fun observeFulfilled(parameter: ComponentSerializable<*>): Flow<Boolean> {
        with(parameter as VirtualAccessCardConditionData) {
            return storeOf(stateSource.storage).stateHolder().flow.map { state ->
                state.virtualAccessCards?.contains(this.virtualAccessCard) ?: false
            }
        }
    }

    override fun decodeParameters(conditionParameters: JsonElement): ComponentSerializable<*> {
        // The Json instance is resolved from the global container before decoding
        val json = requireResolved(
            currentContainer().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        ) as Json
        try {
            return json.decodeFromJsonElement(VirtualAccessCardConditionData.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            currentContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion::class.java} went wrong: ${exception.message}"
            )
            // The error is logged, then rethrown so callers still see the failure.
            throw exception
        }
    }

    /**
     * Read afresh on each access, so isFulfilled sees the current snapshot.
     */
    private val state: PelvaliaState
        get() = storeOf(stateSource.storage).stateHolder().value

    @Serializable
    data class VirtualAccessCardConditionData(
        val virtualAccessCard: String,
    ) : ComponentSerializable<VirtualAccessCardConditionData> {
        override fun serializer(): KSerializer<VirtualAccessCardConditionData> = Companion.serializer()
    }

    companion object {
        /**
         * Key under which ConditionsAssembly registers this condition.
         */
        val conditionKey = ConditionInfo.Key("Pelvalia.VirtualAccessCard")
    }
}
