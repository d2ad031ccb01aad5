/*
 * Lists the events that drive the GarviVex login onboarding page, which cover editing the email,
 * sending or resending the magic link, reporting how a send went, and checking or verifying a
 * token. Token actions also carry a nullable onboarding page delegate and the page id, so whoever
 * handles them has both at hand.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import onboarding.SelectionHost as OnboardingPageDelegate

/**
 * Actions for the GarviVex login onboarding page. Most carry the current layout data, so the
 * result can be rendered from that data.
 */
internal sealed class GarviVexLoginAction {
    data class ChangeEmail(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    data class EmailResent(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    data class EmailError(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    data class EmailSent(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    /**
     * Carries only the typed email and no layout data, unlike every other action here.
     */
    data class EmailUpdated(
        val email: String,
    ) : GarviVexLoginAction()

    /**
     * Has a URL but no token, unlike VerifyToken, which carries both.
     */
    data class CheckExistingToken(
        val url: String,
        val data: GarviVexLoginOnboardingLayoutData,
        val onboardingPageDelegate: OnboardingPageDelegate?,
        val onboardingPageId: String,
    ) : GarviVexLoginAction()

    data class LoadInitialState(
        val data: GarviVexLoginOnboardingLayoutData,
        val onboardingPageDelegate: OnboardingPageDelegate?,
        val onboardingPageId: String,
    ) : GarviVexLoginAction()

    data class ResendMagicLink(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    data class SendMagicLink(
        val data: GarviVexLoginOnboardingLayoutData,
    ) : GarviVexLoginAction()

    data class VerifyToken(
        val url: String,
        val token: String,
        val data: GarviVexLoginOnboardingLayoutData,
        val onboardingPageDelegate: OnboardingPageDelegate?,
        val onboardingPageId: String,
    ) : GarviVexLoginAction()
}
