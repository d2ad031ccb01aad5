package com.allevan.pelvalia.account.registration.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShowDelayedUpdate(
    private val fragment: RegistrationFragment,
) {
    // Waits one second, then applies the update on the main thread.
    suspend fun run() {
        // Cancelling the calling coroutine during this delay skips the update entirely.
        delay(1000)
        withContext(Dispatchers.Main) {
            ApplyUpdate(fragment).apply()
        }
    }
}
