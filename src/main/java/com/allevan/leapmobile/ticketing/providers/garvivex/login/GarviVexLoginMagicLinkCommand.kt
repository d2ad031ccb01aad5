package com.allevan.leapmobile.ticketing.providers.garvivex.login

import androidx.fragment.app.DialogFragment
import appcontainer.appContainer
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import app.serialization.ComponentSerializable
import dialogcommand.AbstractParameterizedCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import navigation.AppNavigation
import bridge.CoroutineBridge.requireResolved
import session.SessionStore
import ticketleapservice.GarviVexLoginService

class GarviVexLoginMagicLinkCommand(
    private val garviVexLoginService: GarviVexLoginService,
    private val sessionStore: SessionStore,
    private val navigator: AppNavigation,
    private val scope: CoroutineScope,
) : AbstractParameterizedCommand<GarviVexLoginMagicLinkCommand.MagicLinkCommandData>(0) {

    companion object {
        val magicLinkCommandKey = CommandInfo.Key<MagicLinkCommandData>("Ticketing.Showclix.MagicLink")
    }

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
            fragment.showProgressDialog(null)
            // The token is stored before the login call, so it stays in the session even when
            // login fails.
            sessionStore.magicLinkTokenKey = params.token
            garviVexLoginService.logInFromMagicLink(params.token)
                .wrapResult()
                .catch { error ->
                    TicketingLogger.logTicketingLine("Ticketing", "GarviVex login failed. ${error}.")
                    // Errors end here and never reach the caller, which has already received true.
                    fragment.handleError(error)
                }
                .collect {
                    // Runs for each value the wrapped login flow emits, each time dismissing the
                    // dialog and navigating.
                    fragment.dismissProgressDialog()
                    navigator.navigateToShowClixLoginEntries(
                        onboardingPageId = null,
                        params = GarviVexLoginParams(params.routeLink),
                    )
                }
        }

        // Emitted right away, before login finishes, whatever its outcome.
        return flowOf(true)
    }

    override fun parseParams(commandParameters: JsonElement): MagicLinkCommandData {
        // Uses the container's Json instance so its configuration applies to decoding.
        val json = requireResolved(appContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(MagicLinkCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            appContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging so parsing still fails for the caller.
            throw e
        }
    }
}
