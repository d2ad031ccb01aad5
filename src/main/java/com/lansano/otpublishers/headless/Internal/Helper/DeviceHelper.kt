package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import android.content.res.Configuration
import android.view.View

object DeviceHelper {
    /** True on a television (UI mode type television). */
    @JvmStatic
    fun isTelevision(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

    /** True when the screen lays out right to left (the texts then align to the view's start). */
    @JvmStatic
    fun isRtlLayout(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
