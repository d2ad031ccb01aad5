/*
 * Open wrapper around a string-to-string map of secrets.
 */
package secrets

open class Secrets(
    val secrets: Map<String, String>,
)
