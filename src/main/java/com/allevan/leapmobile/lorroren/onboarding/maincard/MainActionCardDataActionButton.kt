package com.allevan.leapmobile.lorroren.onboarding.maincard

import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction
import kotlinx.serialization.Serializable

/** A button of the main action card: its title and what it does (none: the page completes). */
@Serializable
data class MainActionCardDataActionButton(
    val title: String,
    val action: Action? = null,
) {
    /**
     * The button's action as the recipe writes it: [type] is the page action's name
     * ("Complete", "Execute", "Present", "LocationPermission", "BluetoothPermission",
     * "NotificationPermission"); Execute takes [command], Present [feature].
     */
    @Serializable
    data class Action(
        val type: String,
        val command: CommandInfo? = null,
        val feature: FeatureInfo? = null,
    )
}

/** The page action [this] stands for; an unknown type, or one missing its value, throws IllegalArgumentException. */
fun MainActionCardDataActionButton.Action.toOnboardingPageAction(): OnboardingPageAction = when (type) {
    "Complete" -> OnboardingPageAction.Complete()
    "Execute" -> OnboardingPageAction.Execute(requireNotNull(command) { "Execute action without a command" })
    "Present" -> OnboardingPageAction.Present(requireNotNull(feature) { "Present action without a feature" })
    "LocationPermission" -> OnboardingPageAction.LocationPermission()
    "BluetoothPermission" -> OnboardingPageAction.BluetoothPermission()
    "NotificationPermission" -> OnboardingPageAction.NotificationPermission()
    else -> throw IllegalArgumentException("Unknown onboarding action $type")
}
