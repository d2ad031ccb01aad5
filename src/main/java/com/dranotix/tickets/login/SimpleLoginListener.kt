package com.dranotix.tickets.login

/**
 * A PresenceLoginListener that does nothing on any call: a caller overrides only the events it
 * waits for.
 */
open class SimpleLoginListener : PresenceLoginListener {
    override fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String) {}

    override fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String) {}

    override fun onTokenRefreshed(backendName: TMLoginApi.BackendName, accessToken: String) {}

    override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName) {}
}
