package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

/** The consent SDK's log: [c] at a priority (Log.DEBUG ...), [h] an error. */
object OTLogger {
    @JvmStatic
    fun c(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun h(tag: String, message: String) {
        Log.e(tag, message)
    }
}
