package com.allevan.leapmobile.ticketing.providers.garvivex.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onboarding.OnboardingPages.OnboardingPageDelegate
import provider.TicketingProvider
import storage.ticketLeapStore
import ticketing.ticketingEmails

internal class VerifyTokenFlow(
    private val reducer: GarviVexLoginReducer,
    private val url: String,
    private val token: String,
    private val onboardingPageDelegate: OnboardingPageDelegate?,
    private val onboardingPageId: String,
    private val data: GarviVexLoginOnboardingLayoutData
) {
    /**
     * On a valid token, stores the credentials and marks the page completed without emitting
     * anything; otherwise emits ChangeEmail or EmailSent and shows the error.
     */
    suspend operator fun invoke(channel: ProducerScope<GarviVexLoginAction>): Unit = with(channel) {
        reducer.scheduler.launch {
            val account = reducer.accountRepository.verifyToken(url, token)
            if (account != null) {
                reducer.providerConfig.context.ticketLeapStore.authToken.set(account.data.attributes.authToken)
                reducer.providerConfig.context.ticketLeapStore.accountId.set(account.data.id)
                // Credentials are stored first, so anything reacting to completion already finds
                // them.
                onboardingPageDelegate?.markCompleted(onboardingPageId, true)
                close()
            } else {
                // An e-mail saved for this provider means a magic link was already sent
                trySend(
                    if (reducer.providerConfig.context.ticketingEmails.emails.value[TicketingProvider.TICKET_LEAP_PRO.key] == null) GarviVexLoginAction.ChangeEmail(data)
                    else GarviVexLoginAction.EmailSent(data)
                )
                withContext(Dispatchers.Main) {
                    reducer.showLoginError()
                }
            }
        }
        // Returns only after close() on success or when the collector cancels.
        awaitClose()
    }
}
