package com.lansano.otpublishers.headless.UI.mobiledatautils

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

object MobileDataUtils {
    /** True when the consent screen [tag] can show: there is a context and downloaded consent data. */
    @JvmStatic
    fun canShowScreen(context: Context?, tag: String): Boolean {
        val ok = context != null && OTPublishersHeadlessSDK(context).getConsentData() != null
        if (!ok) OTLogger.c(android.util.Log.ERROR, tag, "no consent data: call startSDK first")
        return ok
    }

    /**
     * Before the consent screen [fragment] shows under [tag]: an earlier copy of the same screen
     * still held by the activity (shown twice, or left by a recreated activity) is closed, so one
     * shows at a time.
     */
    @JvmStatic
    fun setup(fragment: DialogFragment, activity: FragmentActivity?, tag: String) {
        val manager = activity?.supportFragmentManager ?: return
        for (other in manager.fragments) {
            if (other !== fragment && other.tag == tag && other is DialogFragment) {
                other.dismissAllowingStateLoss()
            }
        }
    }

    /** True for the key that closes a consent sheet: the back key, on release. */
    @JvmStatic
    fun isDismissKey(keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP

    /** Gives a link [view] its colour, when the data has one. */
    @JvmStatic
    fun setLinkColor(view: TextView, color: String?) {
        if (!color.isNullOrEmpty()) view.setTextColor(Color.parseColor(color))
    }

    /** Gives a divider [view] its colour, when the data has one. */
    @JvmStatic
    fun setDividerColor(view: View, color: String?) {
        if (!color.isNullOrEmpty()) view.setBackgroundColor(Color.parseColor(color))
    }
}
