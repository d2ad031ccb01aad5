package app.accountdeletion2

/**
 * Thrown by AccountDeletionFeature.createFragment when registration or the stored PELVALIA value is
 * missing.
 */
class AccountAlreadyLoggedOutException : Exception("User is already logged out or doesn't have email")
