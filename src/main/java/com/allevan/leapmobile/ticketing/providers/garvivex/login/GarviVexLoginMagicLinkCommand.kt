/*
 * Accepts a magic-link login token and route link, stores the token, then reports success at once
 * while the login continues in a coroutine on the injected scope. parseParams decodes the JSON
 * parameters with the container's Json instance. executeWithParams writes the token into the
 * project store's ticket storage and then runs execute inside a flow. Failures in that flow are
 * logged and not rethrown, so the returned flow never depends on them.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import androidx.fragment.app.DialogFragment
import injection.dependencyContainer as appContainer
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import app.serialization.ComponentSerializable
import dialogcommand.AbstractParameterizedCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import deeplink.DeepLinkResolver
import bridge.CoroutineBridge.requireResolved
import app.navigation3.RouteController
import app.storage3.UrlPlaceholderResolver
import storagehelpers.ticketStorageOf

class GarviVexLoginMagicLinkCommand(
    internal val loginService: RouteController,
    internal val sessionStore: UrlPlaceholderResolver,
    internal val navigator: DeepLinkResolver,
    private val scope: CoroutineScope,
) : AbstractParameterizedCommand<GarviVexLoginMagicLinkCommand.MagicLinkCommandData>(0) {

    companion object {
        val magicLinkCommandKey = CommandInfo.Key("Ticketing.Showclix.MagicLink")
    }

    /**
     * Both fields are required, so JSON lacking token or routeLink fails in parseParams with a
     * SerializationException.
     */
    @Serializable
    class MagicLinkCommandData(
        val token: String,
        val routeLink: String,
    ) : ComponentSerializable<MagicLinkCommandData> {
        override fun serializer(): KSerializer<MagicLinkCommandData> = Companion.serializer()
    }

    override fun executeWithParams(
        params: MagicLinkCommandData,
        fragment: DialogFragment
    ): Flow<Boolean> {
        // The login runs in the background; the command itself reports completion right away.
        scope.launch {
            // Stored before the flow starts, so the token stays in ticket storage even if execute
            // then fails.
            sessionStore.projectStore.ticketStorageOf().token.set(params.token)
            // collect() discards execute's result. Only the catch block reacts, and only to
            // failures.
            flow { emit(execute(fragment, params)) }
                .catch { error ->
                    appContainer().logger.logError("GarviVex login failed. ${error}.", error, "Ticketing")
                }
                // The login page verifies the token, or the link's route opens it (execute).
                .collect()
        }

        // Emits true even when the launched login later fails.
        return flowOf(true)
    }

    override fun parseParams(commandParameters: JsonElement): MagicLinkCommandData {
        val json = requireResolved(appContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(MagicLinkCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            appContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging so the caller still gets the decode failure.
            throw e
        }
    }
}
