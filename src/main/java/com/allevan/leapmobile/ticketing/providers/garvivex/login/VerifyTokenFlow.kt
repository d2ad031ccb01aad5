/*
 * Verifies a magic-link token with the account repository in a coroutine on the reducer's
 * scheduler, while invoke suspends in awaitClose. On success it stores the account's e-mail,
 * validation token and id, confirms the onboarding page and closes the channel without sending any
 * action. On failure it sends an action and shows a login error on the main dispatcher.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kb.garviVexSettings
import onboarding.SelectionHost as OnboardingPageDelegate
import storagehelpers.ticketStorageOf

internal class VerifyTokenFlow(
    private val reducer: GarviVexLoginReducer,
    private val url: String,
    private val token: String,
    private val onboardingPageDelegate: OnboardingPageDelegate?,
    private val onboardingPageId: String,
    private val data: GarviVexLoginOnboardingLayoutData
) : suspend (ProducerScope<GarviVexLoginAction>) -> Unit {
    override suspend operator fun invoke(channel: ProducerScope<GarviVexLoginAction>): Unit = with(channel) {
        reducer.scheduler.launch {
            val account = reducer.accountRepository.verifyToken(url, token)
            if (account != null) {
                garviVexSettings(reducer.providerConfig.projectStore).username.set(account.data.attributes.email)
                garviVexSettings(reducer.providerConfig.projectStore).secret.set(account.data.attributes.validationToken)
                // The account id goes to the project store's ticket storage, next to the provider
                // settings written above.
                reducer.providerConfig.projectStore.ticketStorageOf().user.set(account.data.id)
                // With no delegate, only the stored credentials record the login.
                onboardingPageDelegate?.confirm(onboardingPageId, true)
                // Closing ends the awaitClose below, so the producer finishes.
                close()
            } else {
                // An e-mail saved for this provider means a magic link was already sent
                trySend(
                    if (garviVexSettings(reducer.providerConfig.projectStore).username.value == null) GarviVexLoginAction.ChangeEmail(data)
                    else GarviVexLoginAction.EmailSent(data)
                )
                withContext(Dispatchers.Main) {
                    reducer.showLoginError()
                }
            }
        }
        awaitClose()
    }
}
