/*
 * Validates an e-mail address and, if it passes, asks the account repository to send a magic link,
 * reporting the outcome as login actions on the producer channel. The request runs in a coroutine
 * launched on the reducer's scheduler while invoke suspends in awaitClose.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import android.util.Patterns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kb.garviVexSettings

internal class SendMagicLinkFlow(
    private val reducer: GarviVexLoginReducer,
    private val email: String,
    private val data: GarviVexLoginOnboardingLayoutData,
    private val isResending: Boolean
) : suspend (ProducerScope<GarviVexLoginAction>) -> Unit {
    override suspend operator fun invoke(channel: ProducerScope<GarviVexLoginAction>): Unit = with(channel) {
        // An empty or malformed address only sends EmailError; no request is made.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            trySend(GarviVexLoginAction.EmailError(data))
        } else reducer.scheduler.launch {
            val success = reducer.accountRepository.sendMagicLink(
                baseUrl = data.apiUrl,
                email = email.trim().lowercase(),
                link = data.magicLink
            )
            if (success) {
                garviVexSettings(reducer.providerConfig.projectStore).username.set(email)
                trySend(
                    if (isResending) GarviVexLoginAction.EmailResent(data)
                    else GarviVexLoginAction.EmailSent(data)
                )
            } else {
                // On failure the user is sent back to e-mail entry, then the error is shown on the
                // main dispatcher.
                trySend(GarviVexLoginAction.ChangeEmail(data))
                withContext(Dispatchers.Main) {
                    reducer.showLoginError()
                }
            }
        }
        // Nothing here closes the channel, so the producer stays suspended until its collector
        // cancels.
        awaitClose()
    }
}
