/*
 * Declares a suspending call that takes an API URL and returns a DeletionResult.
 */
package app.accountdeletion

internal interface AccountDeletionApi {
    suspend fun requestAccountDeletion(apiUrl: String): DeletionResult
}
