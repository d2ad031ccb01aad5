package com.allevan.leapmobile.ticketing.providers.garvivex.login

import androidx.fragment.app.DialogFragment
import app.ui.fragment.findVisibleFragment
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment
import navigation.currentEntry
import ui.viewOwner

internal suspend fun GarviVexLoginMagicLinkCommand.execute(
    origin: DialogFragment?,
    deepLink: GarviVexLoginMagicLinkCommand.MagicLinkCommandData
) {
    // Without an origin dialog there is nowhere to search from or open onboarding over, so the
    // link is dropped.
    if (origin == null) return
    when (val currentFragment = findVisibleFragment(origin)) {
        // Nothing is visible, so the deep link is ignored.
        null -> Unit

        is GarviVexLoginFragment -> {
            // If we received a login deep-link while we're already in onboarding,
            // Just perform the login request, skipping the OnboardingFragment step
            val token = deepLink.token
            // Only the token comes from the deep link; the URL, data and session token come from
            // the fragment.
            currentFragment.viewModel.dispatcher.perform(
                action = GarviVexLoginAction.VerifyToken(
                    apiUrl = currentFragment.data.apiUrl,
                    token = token,
                    data = currentFragment.data,
                    owner = currentFragment.viewOwner(),
                    sessionToken = currentFragment.sessionToken
                )
            )
        }

        else -> {
            // Else, just launch the onboarding fragment
            val link = deepLink.routeLink
            val onboarding: Route? = sessionStore.getOrNull(link, null)
            // An unresolved route link drops the deep link without storing its token.
            if (onboarding != null) {
                // Store the token before opening the onboarding
                navigator.controller.currentEntry().loginToken().set(deepLink.token)
                // Open the onboarding
                loginService.openOnboarding(onboarding, origin)
            }
        }
    }
}
