@file:JvmName("LoggerExtensions")

package logging

import app.util.Logger2
import app.util.MoreInfoFirstCallback

fun Logger2.logError(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(MoreInfoFirstCallback.ERROR, message, tag, throwable)

fun Logger2.error(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(MoreInfoFirstCallback.ERROR, message, tag, throwable)

fun Logger2.warn(message: String, throwable: Throwable? = null, tag: String? = null) =
    log(MoreInfoFirstCallback.WARN, message, tag, throwable)

fun Logger2.info(message: String, tag: String? = null) =
    log(MoreInfoFirstCallback.INFO, message, tag, null)

fun Logger2.debug(message: String, tag: String? = null) =
    log(MoreInfoFirstCallback.DEBUG, message, tag, null)

fun logError(logger: Logger2, message: String, tag: String? = null, throwable: Throwable? = null) =
    logger.log(MoreInfoFirstCallback.ERROR, message, tag, throwable)
