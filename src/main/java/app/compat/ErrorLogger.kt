package app.compat

import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/** The consent screens' error log: [message] and the failure's [detail], under [tag]. */
object ErrorLogger {
    @JvmStatic
    fun logMessage(message: String, detail: String?, tag: String) {
        OTLogger.h(tag, message + detail)
    }
}
