package com.lansano.otpublishers.headless.UI.mobiledatautils

import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object MobileDataUtils {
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
}
