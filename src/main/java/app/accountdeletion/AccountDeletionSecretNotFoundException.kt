/*
 * Exception with a fixed message, for when the accountDeletionApi secret is missing.
 */
package app.accountdeletion

class AccountDeletionSecretNotFoundException : Exception("accountDeletionApi secret not found")
