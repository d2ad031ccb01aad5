/*
 * Outcome of one registration attempt: success, or failure carrying the thrown error.
 */
package notification.repository

sealed class RegistrationResult private constructor() {
    object Success : RegistrationResult()

    data class Failure(val error: Throwable) : RegistrationResult()
}
