/*
 * Decides whether the current IP location's RestrictedArea equals the one given in a condition's
 * JSON parameters, either as a one-shot check or as a live flow. The location comes from the
 * ipLocation holder in the state manager's store, and a missing location counts as
 * IN_RESTRICTED_AREA.
 */
package com.allevan.core.services.iplocation

import com.allevan.core.conditions.ConditionInfo
import conditions.BaseCondition
import iplocationservice.IPLocationService
import iplocationservice.StateChangeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolution.resolvedInstance
import runtime.globalContainer
import state.StateManager
import state.ipLocation

class IPLocationRestrictedAreaCondition(
    private val remoteState: StateManager,
    private val timeSource: IPLocationService
) : BaseCondition(0) {

    override fun isSatisfiedBy(parameter: ComponentSerializable<*>): Boolean {
        // Any parameter not produced by parseParameters fails this cast with a ClassCastException.
        val restrictedAreaCondition = parameter as IPLocationRestrictedAreaConditionData
        val store = remoteState.store

        // Fast path: a location is already stored, so no refresh is needed.
        if (store.ipLocation().holder.value != null) {
            return isInRestrictedArea(
                iPLocation = store.ipLocation().holder.value,
                data = restrictedAreaCondition
            )
        }

        // No location known yet: wait for the service before evaluating
        runBlocking { timeSource.refresh() }

        // If the refresh left the holder empty, the value is still null here and counts as
        // IN_RESTRICTED_AREA.
        return isInRestrictedArea(
            iPLocation = store.ipLocation().holder.value,
            data = restrictedAreaCondition
        )
    }

    override fun observe(parameter: ComponentSerializable<*>): Flow<Boolean> {
        val restrictedAreaCondition = parameter as IPLocationRestrictedAreaConditionData
        // combine emits only after both flows have emitted once, then re-evaluates on each
        // emission from either; the service state value is ignored and only triggers
        // recomputation.
        return combine(
            StateChangeFlow(timeSource.stateFlow(), 0),
            remoteState.store.ipLocation().holder.flow
        ) { _, location ->
            isInRestrictedArea(location, restrictedAreaCondition)
        }
    }

    override fun parseParameters(conditionParameters: JsonElement): ComponentSerializable<*> {
        val payloadCompanion = ComponentSerializable.Companion
        val json = resolvedInstance(
            globalContainer().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        // A decoding failure is logged and then rethrown, so callers still see the
        // SerializationException.
        val decoded = try {
            json.decodeFromJsonElement(IPLocationRestrictedAreaConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            globalContainer().logger.logError(
                "JsonElement decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    @Serializable
    data class IPLocationRestrictedAreaConditionData(
        val location: RestrictedArea
    ) : ComponentSerializable<IPLocationRestrictedAreaConditionData> {
        override fun serializer(): KSerializer<IPLocationRestrictedAreaConditionData> =
            IPLocationRestrictedAreaConditionData.serializer()
    }

    companion object {
        /**
         * The identifier string under which this condition's provider is registered.
         */
        val Key = ConditionInfo.Key("Core.IPLocation.RestrictedArea")

        fun isInRestrictedArea(
            iPLocation: IPLocation?,
            data: IPLocationRestrictedAreaConditionData
        ): Boolean {
            // A null location falls back to IN_RESTRICTED_AREA: with no location, data asking for
            // IN_RESTRICTED_AREA gives true and any other area gives false.
            return (iPLocation?.location ?: RestrictedArea.IN_RESTRICTED_AREA) == data.location
        }
    }
}
