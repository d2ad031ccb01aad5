package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Preferences.e_2

/** The SDK's offline settings (in its default store). */
object u_2 {
    /** True when the SDK runs on the app's offline data (no downloads of images). */
    @JvmStatic
    fun d(context: Context): Boolean = store(context).getBoolean("OT_ENABLE_OFFLINE_DATA", false)

    /** True when the app set offline images (the logo) for the screens. */
    @JvmStatic
    fun e(context: Context): Boolean = store(context).getBoolean("OT_OFFLINE_LOGO_SET", false)

    private fun store(context: Context) = e_2(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").b()
}
