package com.lansano.otpublishers.headless.Internal

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

object OTInternalUtils {
    /**
     * True when the app started the SDK with one of the SDK's own themes (`OT_THEME_...`): the
     * consent screens then inflate in the SDK's theme, not the host's.
     */
    @JvmStatic
    fun shouldUseOTTheme(context: Context): Boolean =
        OTPublishersHeadlessSDK(context).getOTSDKTheme()?.startsWith("OT_THEME_") == true
}
