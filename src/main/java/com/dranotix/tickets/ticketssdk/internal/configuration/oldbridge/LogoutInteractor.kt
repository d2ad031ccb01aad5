package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Logs the user out of every backend the SDK holds a session for. Written for this build from its
 * implementation (LogoutInteractorWithTmLoginApi), beside the bridge's other contracts
 * (TokenGetter, UserInfoUpdater).
 */
interface LogoutInteractor {
    fun logout()
}
