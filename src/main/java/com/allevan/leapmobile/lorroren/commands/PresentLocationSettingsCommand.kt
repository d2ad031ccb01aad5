/*
 * Decodes this command's JSON parameters and asks the location service to request location
 * permission, emitting a single Boolean result. parseParams turns the raw JsonElement into
 * PresentLocationSettingsParams using a Json instance taken from the app container.
 * executeWithParams needs the dialog fragment's activity. It builds localized rationale and
 * settings panels and relays the first value the service reports. When the fragment has no
 * activity, the returned flow emits nothing.
 */
package com.allevan.leapmobile.lorroren.commands

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import app.serialization.ComponentSerializable
import dialogcommand.AbstractParameterizedCommand
import core.AppUtils
import bridge.CoroutineBridge.requireInstance
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import app.location4.LocationService
import logging.logError
import container.api.ArgsBundle
import permission.RationalePanelConfig
import permission.SettingsPanelConfig

public class PresentLocationSettingsCommand(
    private val dialogPresenter: LocationService,
    private val localizer: Localizer,
) : AbstractParameterizedCommand<PresentLocationSettingsCommand.PresentLocationSettingsParams>(0) {

    @Serializable
    public class PresentLocationSettingsParams(public val androidRequest: String) : ComponentSerializable<PresentLocationSettingsParams> {

        override fun toString(): String = "PresentLocationSettingsParams(request=$androidRequest)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PresentLocationSettingsParams) return false

            if (androidRequest != other.androidRequest) return false

            return true
        }

        override fun hashCode(): Int = androidRequest.hashCode()

        override fun serializer(): KSerializer<PresentLocationSettingsParams> = PresentLocationSettingsParams.serializer()
    }

    public companion object {
        public val commandKey: CommandInfo.Key = CommandInfo.Key("LorroRen.PresentLocationSettings")
    }

    override fun parseParams(commandParameters: JsonElement): PresentLocationSettingsParams {
        // The Json instance is looked up again on every parse rather than stored in the command.
        val json: Json = requireInstance(AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle()))
        return try {
            // Only SerializationException is logged here before being rethrown. Any other
            // exception from decoding passes through without a log entry.
            json.decodeFromJsonElement(PresentLocationSettingsParams.serializer(), commandParameters)
        } catch (e: SerializationException) {
            // Log the decoding failure before passing it on
            AppUtils.getApp().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun executeWithParams(input: PresentLocationSettingsParams, fragment: DialogFragment): Flow<Boolean> {
        // A fragment that is not attached to an activity has no activity, so no permission request
        // can be shown.
        val activity = fragment.activity
            ?: return flow {
                // The flow suspends until its collector is cancelled and never emits, so a caller
                // waiting for a result keeps waiting.
                awaitCancellation()
            }

        return flow {
            // Exactly one value is emitted: the first element of the service's flow. If that flow
            // completes without emitting, first() throws NoSuchElementException.
            emit(
                dialogPresenter.requestPermissionsModern(
                    activity = activity,
                    rationalePanelConfig = RationalePanelConfig(
                        title = localizer.localizeOrKey("location.permission.rationale.title"),
                        text = localizer.localizeOrKey("location.permission.rationale.message"),
                        buttonTitle = localizer.localizeOrKey("common.ok"),
                    ),
                    settingsPanelConfig = SettingsPanelConfig(
                        title = localizer.localizeOrKey("location.permission.settings.title"),
                        text = localizer.localizeOrKey("location.permission.settings.message"),
                        buttonTitle = localizer.localizeOrKey("common.settings"),
                        cancelButtonTitle = localizer.localizeOrKey("common.cancel"),
                        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI points the settings intent at this app's own details
                            // screen.
                            data = Uri.parse("package:${activity.packageName}")
                        },
                    ),
                    needsBackgroundLocation = input.androidRequest == "always",
                ).first()
            )
        }
    }
}
