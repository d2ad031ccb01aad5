/*
 * Sink for log calls, taking a level, message, optional tag and throwable.
 */
package app.util

interface Logger2 {
    fun log(
        level: LogLevel,
        message: String,
        tag: String?,
        throwable: Throwable?,
    )
}
