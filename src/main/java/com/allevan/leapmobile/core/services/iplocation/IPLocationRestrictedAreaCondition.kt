/*
 * Checks whether the device's IP location matches a restricted-area value taken from condition
 * parameters. The parameters are parsed from JSON, then compared with the location held in the
 * installation store. The one-shot check may block while it waits for the IP location service's
 * flow to report true. The flow variant re-evaluates whenever the stored location changes. A
 * missing location is treated as IN_RESTRICTED_AREA.
 */
package com.allevan.leapmobile.core.services.iplocation

import app.iplocation.FlowProvider
import app.storage3.UrlPlaceholderResolver
import container.api.ArgsBundle
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.core.services.iplocation.IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import di.container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import kotlinx.coroutines.flow.filterNotNull
import bridge.CoroutineBridge.unwrap
import stores.internal

internal class IPLocationRestrictedAreaCondition(
    private val store: UrlPlaceholderResolver,
    private val ipLocationService: FlowProvider,
) : AbstractConditionEvaluator<IPLocationRestrictedAreaConditionData>(0) {

    /**
     * Blocks the calling thread when no location is stored yet, so calling it on a thread that
     * must stay responsive can stall that thread for up to the wait below.
     */
    override fun evaluateParsed(parameter: IPLocationRestrictedAreaConditionData): Boolean {
        return if (store.installationStore.internal.ipLocation.value != null) {
            matches(
                location = store.installationStore.internal.ipLocation.value,
                data = parameter,
            )
        } else {
            // Wait until the IP location service reports a fetched location, at most slightly longer than its timeout
            runBlocking {
                // With a TIMEOUT of 3 seconds this waits at most 3000 + 100 = 3100 ms. On expiry
                // withTimeoutOrNull returns null, and evaluation goes on with whatever the store
                // holds.
                withTimeoutOrNull(ConcreteIPLocationService.TIMEOUT.toMillis() + 100) {
                    ipLocationService.flow.filter { it }.first()
                }
            }
            // The store is read again after the wait. If it is still null, matches treats it as
            // IN_RESTRICTED_AREA.
            matches(
                location = store.installationStore.internal.ipLocation.value,
                data = parameter,
            )
        }
    }

    override fun evaluateFlowParsed(parameter: IPLocationRestrictedAreaConditionData): Flow<Boolean> {
        // combine emits only once both flows have emitted, and then again on each change of
        // either. The service flow's Boolean is ignored and only gates the first emission.
        return ipLocationService.flow.filterNotNull().combine(
            store.installationStore.internal.ipLocation.flow,
        ) { _, location ->
            matches(
                location = location,
                data = parameter,
            )
        }
    }

    override fun parse(conditionParameters: JsonElement): IPLocationRestrictedAreaConditionData {
        val json = unwrap(container().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))) as Json
        return try {
            json.decodeFromJsonElement(IPLocationRestrictedAreaConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            container().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrown after logging so the caller still sees the decoding failure instead of
            // getting a default value.
            throw e
        }
    }

    @Serializable
    data class IPLocationRestrictedAreaConditionData(
        val location: RestrictedArea,
    ) : ComponentSerializable<IPLocationRestrictedAreaConditionData> {
        override fun serializer(): KSerializer<IPLocationRestrictedAreaConditionData> = Companion.serializer()
    }

    companion object {
        val KEY = ConditionInfo.Key("Core.IPLocation.RestrictedArea")

        private fun matches(
            location: IPLocation?,
            data: IPLocationRestrictedAreaConditionData,
        ): Boolean {
            // A null location falls back to IN_RESTRICTED_AREA. So with no location, the condition
            // is true exactly when the parameter's location is IN_RESTRICTED_AREA.
            return (location?.location ?: RestrictedArea.IN_RESTRICTED_AREA) == data.location
        }
    }

}
