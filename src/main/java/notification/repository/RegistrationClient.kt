/*
 * Declares token operations: a suspending fetch, a store, and whether a token exists.
 */
package notification.repository

interface RegistrationClient {
    suspend fun fetchToken(token: String)

    fun storeToken(token: String)

    val hasToken: Boolean
}
