package com.lansano.otpublishers.headless.UI.mobiledatautils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

object e_2 {
    /** True when the consent screen [tag] can show: there is a context and downloaded consent data. */
    @JvmStatic
    fun l(context: Context?, tag: String): Boolean {
        val ok = context != null && OTPublishersHeadlessSDK(context).getConsentData() != null
        if (!ok) OTLogger.c(android.util.Log.ERROR, tag, "no consent data: call startSDK first")
        return ok
    }

    /** As [MobileDataUtils.setup]: one copy of the screen [tag] at a time. */
    @JvmStatic
    fun g(fragment: DialogFragment, activity: FragmentActivity?, tag: String) =
        MobileDataUtils.setup(fragment, activity, tag)

    /** Gives a link [view] its colour, when the data has one. */
    @JvmStatic
    fun d(view: TextView, color: String?) {
        if (!color.isNullOrEmpty()) view.setTextColor(Color.parseColor(color))
    }

    /** Gives a divider [view] its colour, when the data has one. */
    @JvmStatic
    fun m(view: View, color: String?) {
        if (!color.isNullOrEmpty()) view.setBackgroundColor(Color.parseColor(color))
    }
}
