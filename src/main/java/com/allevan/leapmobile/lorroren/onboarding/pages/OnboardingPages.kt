/*
 * Turns each onboarding page action into its effect and reports success as a Boolean. Command and
 * location actions suspend until their first result. Presenting a feature and plain completion
 * count as success at once.
 */
package com.allevan.leapmobile.lorroren.onboarding.pages

import android.Manifest
import android.os.Build
import androidx.fragment.app.DialogFragment
import app.location4.LocationService
import app.navigation3.RouteController
import app.onboarding.conditions.OnboardingPageActionHandler
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import bluetooth.BluetoothService
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.lorroren.navigation.route.Route
import dialogcommand.CommandDialogHandler
import kotlinx.coroutines.flow.first
import permissions2.requestPermissions

/**
 * The onboarding pages' action handler (the wiring table's `OnboardingPages`): each service is
 * resolved through its key only when an action needs it. The result says whether the action
 * succeeded (a permission granted, the command done).
 */
class OnboardingPages(
    private val routeController: TypeKey<RouteController>,
    private val dialogHandler: TypeKey<CommandDialogHandler>,
    private val locationService: TypeKey<LocationService>,
    private val bluetoothService: TypeKey<BluetoothService>,
    private val buildInfo: TypeKey<BuildInfoProvider>,
) : OnboardingPageActionHandler {

    /**
     * Runs on the caller's coroutine. The dialog hosts any UI that is shown and, through
     * requireActivity, supplies the activity for permission prompts, so it must be attached.
     */
    override suspend fun handle(action: OnboardingPageAction, dialog: DialogFragment): Boolean = when (action) {
        is OnboardingPageAction.Complete -> true
        is OnboardingPageAction.Execute -> dialogHandler.produce().showForResult(action.command, dialog).first()
        is OnboardingPageAction.Present -> {
            // The route is opened and the action succeeds without waiting for the presented
            // feature to close.
            routeController.produce().openRoute(Route.Present(action.feature), dialog)
            true
        }
        is OnboardingPageAction.LocationPermission ->
            locationService.produce().requestPermissionsModern(dialog.requireActivity(), null, null, false).first()
        is OnboardingPageAction.BluetoothPermission -> bluetoothService.produce().let { service ->
            service.enableBluetooth(dialog.requireActivity())
            // The result is the value of permissionGranted once enableBluetooth returns; nothing
            // here waits for a later change to it.
            service.permissionGranted.value
        }
        // Before Android 13 posting notifications needs no permission.
        is OnboardingPageAction.NotificationPermission ->
            buildInfo.produce().sdkVersion() < Build.VERSION_CODES.TIRAMISU ||
                requestPermissions(dialog.requireActivity(), Manifest.permission.POST_NOTIFICATIONS).values.all { it }
    }
}
