/*
 * Suspends the caller until the fragment's own awaitRegistrationState call returns.
 */
package com.allevan.pelvalia.account.registration.ui

class AwaitRegistrationState(
    private val fragment: RegistrationFragment,
) {
    suspend fun run() {
        fragment.awaitRegistrationState()
    }
}
