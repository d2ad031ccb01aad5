package logging

import android.util.Log
import app.util.LogLevel

/** Writes every log line to logcat, under the line's tag or "Kiba" when it has none. */
class DebugLoggingConfiguration : LoggingConfiguration {
    override fun log(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        val logTag = tag ?: "Kiba"
        when (level) {
            LogLevel.DEBUG -> Log.d(logTag, message, throwable)
            LogLevel.INFO -> Log.i(logTag, message, throwable)
            LogLevel.WARN -> Log.w(logTag, message, throwable)
            LogLevel.ERROR -> Log.e(logTag, message, throwable)
        }
    }
}
