package app.auth

import session.AccountSession

/**
 * Answers the attendee API refusing the stored token (401/403): the attendee is signed out on this
 * device (the session forgotten and no longer registered, without telling the server), so the app
 * asks them to register again.
 */
internal class AuthManager(private val session: AccountSession) {
    fun onUnauthorized() {
        session.reset()
    }
}
