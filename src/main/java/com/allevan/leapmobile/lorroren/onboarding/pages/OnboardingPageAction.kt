package com.allevan.leapmobile.lorroren.onboarding.pages

import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an onboarding page's button does before the page counts as completed (the
 * [app.onboarding.conditions.OnboardingPageActionHandler] takes it).
 */
@Serializable
sealed class OnboardingPageAction {
    /** Asks for Bluetooth. */
    @Serializable
    @SerialName("BluetoothPermission")
    class BluetoothPermission : OnboardingPageAction()

    /** Completes the page with nothing else done. */
    @Serializable
    @SerialName("Complete")
    class Complete : OnboardingPageAction()

    /** Runs a command and completes the page with its result. */
    @Serializable
    @SerialName("Execute")
    data class Execute(val command: CommandInfo) : OnboardingPageAction()

    /** Asks for the location permission. */
    @Serializable
    @SerialName("LocationPermission")
    class LocationPermission : OnboardingPageAction()

    /** Asks for the permission to post notifications. */
    @Serializable
    @SerialName("NotificationPermission")
    class NotificationPermission : OnboardingPageAction()

    /** Presents a feature over the onboarding. */
    @Serializable
    @SerialName("Present")
    data class Present(val feature: FeatureInfo) : OnboardingPageAction()
}
