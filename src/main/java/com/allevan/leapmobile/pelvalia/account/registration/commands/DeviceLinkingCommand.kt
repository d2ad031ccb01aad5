package com.allevan.leapmobile.pelvalia.account.registration.commands

import androidx.fragment.app.DialogFragment
import logging.logError
import bridge.CoroutineBridge.requireInstance
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.pelvalia.account.registration.initializer.RegistrationData
import com.allevan.leapmobile.pelvalia.account.registration.toJson
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment
import registration.RegistrationFragmentCompanion
import dialogcommand.AbstractParameterizedCommand
import app.ui.fragment.findVisibleFragment
import app.serialization.ComponentSerializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import core.AppUtils
import container.api.ArgsBundle
import app.navigation3.RouteController

/**
 * Command under the key "Pelvalia.DeviceLinking". It passes a url to the registration screen, either
 * the open one or a newly presented one.
 */
class DeviceLinkingCommand(
    private val navigator: RouteController,
    private val scope: CoroutineScope
) : AbstractParameterizedCommand<DeviceLinkingCommand.DeviceLinkingCommandData>(0) {

    override fun parseParams(commandParameters: JsonElement): DeviceLinkingCommandData {
        val companion = ComponentSerializable.Companion
        // Decode with the Json instance provided by the app's dependency container
        val json = requireInstance(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        // A decoding failure is logged and rethrown, so a missing or non-string url fails here
        // rather than at execution.
        return try {
            json.decodeFromJsonElement(DeviceLinkingCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            AppUtils.getApp().logger.logError("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun executeWithParams(
        params: DeviceLinkingCommandData,
        origin: DialogFragment
    ): Flow<Boolean> {
        // The cast throws ClassCastException unless params came from parseParams.
        val data = params as DeviceLinkingCommandData
        scope.launch {
            // With no origin, or no visible fragment under it, the coroutine returns without
            // acting.
            val fragment = (origin ?: return@launch).findVisibleFragment() ?: return@launch
            // An open registration screen handles the link itself, otherwise one is presented
            if (fragment is RegistrationFragment) {
                fragment.processLink(data.url)
            } else {
                // The url travels as RegistrationData JSON in the feature arguments, and the
                // screen is presented from origin.
                navigator.openRoute(
                    route = Route.Present(
                        FeatureInfo(
                            RegistrationFragmentCompanion.key,
                            RegistrationData(registrationUrl = data.url).toJson(),
                            null
                        )
                    ),
                    containerFragment = origin
                )
            }
        }
        // Emits true at once, before the launched work runs. The result is true even when nothing
        // was opened or handled.
        return flowOf(true)
    }

    @Serializable
    class DeviceLinkingCommandData(
        val url: String
    ) : ComponentSerializable<DeviceLinkingCommandData> {
        override fun serializer(): KSerializer<DeviceLinkingCommandData> = Companion.serializer()
    }

    companion object {
        val key: CommandInfo.Key = CommandInfo.Key("Pelvalia.DeviceLinking")
    }
}
