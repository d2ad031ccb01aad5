package app.logging

import app.util.MoreInfoFirstCallback
import logging.LoggingConfiguration

/** Base of the log destinations that are written as a tree of their own (CrashlyticsLogTree). */
abstract class LogTree : LoggingConfiguration {
    abstract override fun log(priority: MoreInfoFirstCallback, message: String, tag: String?, t: Throwable?)
}
