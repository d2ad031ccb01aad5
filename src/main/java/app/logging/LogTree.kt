package app.logging

import app.util.LogLevel
import logging.LoggingConfiguration

/** Base of the log destinations that are written as a tree of their own (CrashlyticsLogTree). */
abstract class LogTree : LoggingConfiguration {
    abstract override fun log(priority: LogLevel, message: String, tag: String?, t: Throwable?)
}
