/*
 * Checks whether a stored secret from garviVexSettings is present and compares that against an
 * expected isLoggedIn flag, either once or as a stream of booleans. parse turns JSON parameters
 * into GarviVexLoggedInConditionData using a Json instance resolved from the dependency container,
 * and both evaluate methods then consume that data. The one-shot check also clears the ticket
 * storage token whenever the comparison fails. The streaming path turns each secret value into a
 * logged-in boolean through LoggedInFlow.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.conditions

import com.allevan.leapmobile.core.conditions.ConditionInfo
import app.serialization.ComponentSerializable
import conditionchecker.AbstractConditionEvaluator
import injection.dependencyContainer
import javax.inject.Provider
import kb.garviVexSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import bridge.CoroutineBridge.requireInstance
import storagehelpers.ticketStorageOf

class GarviVexLoggedInCondition(
    private val accountProvider: Provider<UrlPlaceholderResolver>,
) : AbstractConditionEvaluator<GarviVexLoggedInCondition.GarviVexLoggedInConditionData>(0) {

    /**
     * Built once at construction, so this flow reads the project store resolved then, while
     * evaluateParsed calls accountProvider.get() anew on each evaluation.
     */
    private val loggedInFlow = LoggedInFlow(garviVexSettings(accountProvider.get().projectStore).secret.flow)

    override fun evaluateParsed(parameter: GarviVexLoggedInConditionData): Boolean {
        val data = parameter as GarviVexLoggedInConditionData
        val expectation = data.isLoggedIn
        val userToken = garviVexSettings(accountProvider.get().projectStore).secret.get()
        // A secret counts as present only when non-null and non-blank; for example, expecting true
        // with secret "" gives false, while expecting false with a null secret gives true.
        return (expectation == !userToken.isNullOrBlank())
            .also {
                // Runs on any false result, including the case of expecting logged-out while a
                // secret is present.
                if (!it) accountProvider.get().projectStore.ticketStorageOf().token.set(null)
            }
    }

    override fun evaluateFlowParsed(parameter: GarviVexLoggedInConditionData): Flow<Boolean> {
        val data = parameter as GarviVexLoggedInConditionData

        // Emits one comparison per upstream secret value, so repeated equal results are not
        // filtered out.
        return loggedInFlow.map { it == data.isLoggedIn }
    }

    override fun parse(conditionParameters: JsonElement): GarviVexLoggedInConditionData {
        val json = requireInstance(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(GarviVexLoggedInConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so a malformed parameter still fails the caller.
            throw e
        }
    }

    @Serializable
    data class GarviVexLoggedInConditionData(val isLoggedIn: Boolean) :
        ComponentSerializable<GarviVexLoggedInConditionData> {
        override fun serializer(): KSerializer<GarviVexLoggedInConditionData> = Companion.serializer()
    }

    class LoggedInFlow(
        private val upstream: Flow<String?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoggedInFlowCollector(collector))
        }

        class LoggedInFlowCollector(
            private val upstream: FlowCollector<Boolean>
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // Null, empty and whitespace-only values all map to false.
                val isLoggedIn = !value.isNullOrBlank()
                return upstream.emit(isLoggedIn)
            }
        }
    }

    companion object {
        val LOGGED_IN_KEY = ConditionInfo.Key("Ticketing.Showclix.LoggedIn")
    }
}
