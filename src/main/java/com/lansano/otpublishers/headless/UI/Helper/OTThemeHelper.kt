package com.lansano.otpublishers.headless.UI.Helper

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper

/** Inflaters that give the consent screens the SDK's own theme instead of the host's. */
object OTThemeHelper {
    @JvmStatic
    fun getOTView(context: Context, style: Int, inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(context, style))
}
