package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

/** The consent SDK's log: [c] at a priority (Log.DEBUG ...), [h] an error. */
object OTLogger {
    @JvmStatic
    fun c(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    /** As [c]. */
    @JvmStatic
    fun log(priority: Int, tag: String, message: String) = c(priority, tag, message)

    /** As [h]. */
    @JvmStatic
    fun error(tag: String, message: String) = h(tag, message)

    @JvmStatic
    fun h(tag: String, message: String) {
        Log.e(tag, message)
    }
}
