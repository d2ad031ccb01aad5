/*
 * Small shared helpers of the consent SDK: a null-or-empty check for strings and opening an
 * address in whatever app handles viewing it.
 */
package com.lansano.otpublishers.headless.Internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

object OTUtils {
    /** True when [value] is null or empty. */
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // With no app to handle the address, the failure is only logged and the call returns
            // normally.
            OTLogger.h("OTUtils", "no browser for $url: $e")
        }
    }
}
