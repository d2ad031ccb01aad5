package logbuilder

import app.util.Logger2
import app.util.LogLevel

/**
 * The app's logger: passes every line to each of its [sinks]. Code that changes or reads the list
 * locks the list itself.
 */
class LoggingRegistry : Logger2 {
    val sinks: MutableList<LogSink> = ArrayList()

    override fun log(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        val current = synchronized(sinks) { sinks.toList() }
        for (sink in current) {
            sink.log(level, message, tag, throwable)
        }
    }
}
