/*
 * Throwable carrying a message and an optional cause, defaulting to none.
 */
package secrets

class SecretsException(
    message: String,
    throwable: Throwable? = null,
) : Throwable(message, throwable)
