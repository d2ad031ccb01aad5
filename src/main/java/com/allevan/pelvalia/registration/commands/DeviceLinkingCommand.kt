/*
 * Turns a JSON command payload carrying a URL into a registration hand-off. parse decodes the
 * parameters into DeviceLinkingCommandData, logging and rethrowing decoding failures. execute
 * launches work on the injected scope that waits for the fragment currently shown from the origin
 * dialog. That work either gives the URL to an open RegistrationFragment or asks the route
 * controller to present the registration feature. The returned flow reports true at once, before
 * the launched work finishes.
 */
package com.allevan.pelvalia.registration.commands

import androidx.fragment.app.DialogFragment
import com.allevan.core.data.DataCodable
import com.allevan.lorroren.commands.Command
import com.allevan.lorroren.commands.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.navigation.route.RouteController
import com.allevan.lorroren.ui.fragment.awaitCurrentFragment
import com.allevan.pelvalia.registration.initializer.RegistrationData
import com.allevan.pelvalia.registration.initializer.RegistrationFeature
import com.allevan.pelvalia.registration.ui.RegistrationFragment
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireInstance
import com.allevan.toolkit.logging.error
import com.allevan.toolkit.resolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

internal class DeviceLinkingCommand(
    private val routeController: RouteController,
    private val scope: CoroutineScope
) :
    Command<DeviceLinkingCommand.DeviceLinkingCommandData>() {
    companion object {
        val key = CommandInfo.Key("Pelvalia.DeviceLinking", 1)
    }

    /**
     * Expected command parameters schema:
     *
     * @param [url] A URL used to start the registration and linking process
     */
    @Serializable
    internal class DeviceLinkingCommandData(val url: String) : DataCodable<DeviceLinkingCommandData> {
        override val serializer: KSerializer<DeviceLinkingCommandData>
            get() = DeviceLinkingCommandData.serializer()
    }

    override fun parse(commandParameters: JsonElement): DeviceLinkingCommandData? {
        // The Json instance is resolved on every parse call rather than held in a field, and the
        // result of requireInstance is cast to Json.
        val json = requireInstance(resolver.resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement<DeviceLinkingCommandData>(commandParameters)
        } catch (e: SerializationException) {
            resolver.log.error("JsonElement decoding of ${DataCodable.Companion.javaClass} went wrong: ${e.message}")
            // The decoding error is logged and then propagated, so callers see the
            // SerializationException rather than a null result.
            throw e
        }
    }

    override fun execute(
        params: DeviceLinkingCommandData,
        origin: DialogFragment?
    ): Flow<Boolean> {
        scope.launch {
            // With no origin there is nothing to route from, so the coroutine ends without effect,
            // while execute still reports true.
            origin ?: return@launch

            // If no current fragment is found, neither branch runs and the URL is dropped.
            awaitCurrentFragment(origin)?.let {
                // An open registration screen takes the URL directly; otherwise the registration feature is presented
                if (it is RegistrationFragment) {
                    it.deviceCodesClicked(params.url)
                } else {
                    // The registration feature receives RegistrationData with a null first
                    // argument and the URL, encoded as JSON, and is presented from the origin
                    // dialog.
                    routeController.route(
                        Route.Present(
                            FeatureInfo(
                                RegistrationFeature.key,
                                RegistrationData(null, params.url).toJsonElement(),
                                null
                            )
                        ),
                        origin
                    )
                }
            }
        }

        // This emits true once and completes, whatever happens in the launched coroutine.
        return flowOf(true)
    }
}
