package util

import app.util.Logger2
import app.util.LogLevel

/** Writes [message] at WARN level, without a tag. */
fun Logger2.warn(message: String, throwable: Throwable? = null) =
    log(LogLevel.WARN, message, null, throwable)

/** Writes [message] at ERROR level, without a tag. */
fun Logger2.logError(message: String, throwable: Throwable? = null) =
    log(LogLevel.ERROR, message, null, throwable)
