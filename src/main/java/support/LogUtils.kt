package support

import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/** Error lines of the consent SDK's TV screens, written through the SDK's log. */
object LogUtils {
    /** Logs [message] followed by the failure's [error] text under [tag]. */
    @JvmStatic
    fun logError(message: String, error: String?, tag: String) {
        OTLogger.h(tag, message + error)
    }
}
