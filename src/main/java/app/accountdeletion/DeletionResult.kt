package app.accountdeletion

/** The outcome of an account deletion request: the account was deleted, or the request failed. */
internal enum class DeletionResult {
    SUCCESS,
    FAIL,
}
