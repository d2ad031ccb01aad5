package com.allevan.leapmobile.ticketing.providers.garvivex.login

import androidx.fragment.app.DialogFragment
import app.ui.fragment.findVisibleFragment
import storagehelpers.ticketStorageOf
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment

internal suspend fun GarviVexLoginMagicLinkCommand.execute(
    origin: DialogFragment?,
    deepLink: GarviVexLoginMagicLinkCommand.MagicLinkCommandData
) {
    // Without an origin dialog there is nowhere to search from or open onboarding over, so the
    // link is dropped.
    if (origin == null) return
    when (val currentFragment = origin.findVisibleFragment()) {
        // Nothing is visible, so the deep link is ignored.
        null -> Unit

        is GarviVexLoginFragment -> {
            // If we received a login deep-link while we're already in onboarding,
            // Just perform the login request, skipping the OnboardingFragment step
            val token = deepLink.token
            // Only the token comes from the deep link; the URL, data and session token come from
            // the fragment.
            currentFragment.viewModel.store.dispatch(
                action = GarviVexLoginAction.VerifyToken(
                    url = currentFragment.data.apiUrl,
                    token = token,
                    data = currentFragment.data,
                    onboardingPageDelegate = onboarding.SelectionHost.find(currentFragment),
                    onboardingPageId = currentFragment.sessionToken
                )
            )
        }

        else -> {
            // Else, just launch the onboarding fragment
            val link = deepLink.routeLink
            val onboarding: Route? = navigator.resolveRoute(link)
            // An unresolved route link drops the deep link without storing its token.
            if (onboarding != null) {
                // Store the token before opening the onboarding
                sessionStore.projectStore.ticketStorageOf().token.set(deepLink.token)
                // Open the onboarding
                loginService.openRoute(onboarding, origin)
            }
        }
    }
}
