package logging

import android.util.Log
import app.util.MoreInfoFirstCallback

/** Writes every log line to logcat, under the line's tag or "Kiba" when it has none. */
class DebugLoggingConfiguration : LoggingConfiguration {
    override fun log(level: MoreInfoFirstCallback, message: String, tag: String?, throwable: Throwable?) {
        val logTag = tag ?: "Kiba"
        when (level) {
            MoreInfoFirstCallback.DEBUG -> Log.d(logTag, message, throwable)
            MoreInfoFirstCallback.INFO -> Log.i(logTag, message, throwable)
            MoreInfoFirstCallback.WARN -> Log.w(logTag, message, throwable)
            MoreInfoFirstCallback.ERROR -> Log.e(logTag, message, throwable)
        }
    }
}
