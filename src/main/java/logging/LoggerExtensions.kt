/*
 * Shorthand for logging through any Logger2: each function fixes the LogLevel and hands the
 * message, tag and throwable to log, and info and debug never pass a throwable.
 */
@file:JvmName("LoggerExtensions")

package logging

import app.util.Logger2
import app.util.LogLevel

fun Logger2.logError(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(LogLevel.ERROR, message, tag, throwable)

fun Logger2.error(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(LogLevel.ERROR, message, tag, throwable)

fun Logger2.warn(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(LogLevel.WARN, message, tag, throwable)

fun Logger2.info(message: String, tag: String? = null) =
    log(LogLevel.INFO, message, tag, null)

fun Logger2.debug(message: String, tag: String? = null) =
    log(LogLevel.DEBUG, message, tag, null)

/**
 * Here the tag comes before the throwable, the reverse of the extensions, so calls that pass
 * arguments by position differ.
 */
fun logError(logger: Logger2, message: String, tag: String? = null, throwable: Throwable? = null) =
    logger.log(LogLevel.ERROR, message, tag, throwable)
