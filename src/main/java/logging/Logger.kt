package logging

import android.content.Context
import android.util.Log
import app.util.Logger2
import app.util.MoreInfoFirstCallback

/** The toolkit's logger: writes to logcat under the app's package name when a line has no tag. */
open class Logger(context: Context) : Logger2 {
    private val defaultTag: String = context.packageName.takeLast(23)

    override fun log(level: MoreInfoFirstCallback, message: String, tag: String?, throwable: Throwable?) {
        val logTag = tag ?: defaultTag
        when (level) {
            MoreInfoFirstCallback.DEBUG -> Log.d(logTag, message, throwable)
            MoreInfoFirstCallback.INFO -> Log.i(logTag, message, throwable)
            MoreInfoFirstCallback.WARN -> Log.w(logTag, message, throwable)
            MoreInfoFirstCallback.ERROR -> Log.e(logTag, message, throwable)
        }
    }

    fun logError(message: String, throwable: Throwable? = null) =
        log(MoreInfoFirstCallback.ERROR, message, null, throwable)
}
