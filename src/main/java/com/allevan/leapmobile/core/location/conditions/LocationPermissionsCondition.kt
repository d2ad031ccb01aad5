/*
 * Decides a location-permission condition from the location service's state. parse decodes the
 * JSON params into a set of Status values with the container's Json. evaluateParsed maps the
 * service's current LocationPermissionStatus to its Status and checks that the set holds it.
 * evaluateFlowParsed instead collects the service's permission state flow into a
 * LocationPermissionMapper built from this flow's collector and the params.
 */
package com.allevan.leapmobile.core.location.conditions

import app.location.LocationPermissionMapper
import app.location4.LocationService
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import container.api.ArgsBundle
import di.container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import bridge.CoroutineBridge.unwrap
import permission.LocationPermissionStatus

/**
 * Holds while the location permission the user granted is one of the statuses the condition
 * names, e.g. {"status": ["always", "whileInUse"]}; the flow variant follows the location
 * service's permission state.
 */
class LocationPermissionsCondition(
    private val locationService: LocationService,
) : AbstractConditionEvaluator<LocationPermissionsCondition.LocationPermissionsConditionData>(0) {

    override fun evaluateParsed(params: LocationPermissionsConditionData): Boolean =
        params.isSatisfiedBy(locationService.permissionStatus())

    override fun evaluateFlowParsed(params: LocationPermissionsConditionData): Flow<Boolean> = flow {
        // Each collector of the returned flow starts its own collection, which lasts until the
        // permission state flow ends.
        locationService.permissionStateFlow().collect(LocationPermissionMapper(this, params))
    }

    override fun parse(params: JsonElement): LocationPermissionsConditionData {
        val json = unwrap(container().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
        // A decoding failure is logged and then rethrown, so the caller still gets the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(LocationPermissionsConditionData.serializer(), params)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    @Serializable
    enum class Status {
        /**
         * The serial names are the strings the JSON lists, and any other string fails decoding.
         */
        @SerialName("always") ALWAYS,
        @SerialName("whileInUse") WHILE_IN_USE,
        @SerialName("approximate") APPROXIMATE,
        @SerialName("denied") DENIED,
    }

    /**
     * The status field has no default, so params without it fail to decode. An empty set is never
     * satisfied.
     */
    @Serializable
    data class LocationPermissionsConditionData(
        val status: Set<Status>,
    ) : ComponentSerializable<LocationPermissionsConditionData> {
        override fun serializer(): KSerializer<LocationPermissionsConditionData> = Companion.serializer()

        /**
         * The when has no else branch, so it covers every LocationPermissionStatus case. For
         * example, Approximate checked against {"status": ["always"]} maps to APPROXIMATE, which
         * is not in the set, so the result is false.
         */
        fun isSatisfiedBy(permission: LocationPermissionStatus): Boolean = when (permission) {
            LocationPermissionStatus.Always -> Status.ALWAYS
            LocationPermissionStatus.WhileInUse -> Status.WHILE_IN_USE
            LocationPermissionStatus.Approximate -> Status.APPROXIMATE
            LocationPermissionStatus.Denied -> Status.DENIED
        } in status
    }

    companion object {
        val KEY = ConditionInfo.Key("Core.Location.Permissions")
    }
}
