package logging

import android.content.Context
import android.util.Log
import app.util.Logger2
import app.util.LogLevel

/** The toolkit's logger: writes to logcat under the app's package name when a line has no tag. */
open class Logger(context: Context) : Logger2 {
    private val defaultTag: String = context.packageName.takeLast(23)

    override fun log(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        val logTag = tag ?: defaultTag
        when (level) {
            LogLevel.DEBUG -> Log.d(logTag, message, throwable)
            LogLevel.INFO -> Log.i(logTag, message, throwable)
            LogLevel.WARN -> Log.w(logTag, message, throwable)
            LogLevel.ERROR -> Log.e(logTag, message, throwable)
        }
    }

    fun logError(message: String, throwable: Throwable? = null) =
        log(LogLevel.ERROR, message, null, throwable)
}
