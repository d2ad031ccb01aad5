package com.lansano.otpublishers.headless.UI.fragment

import android.view.View
import com.lansano.otpublishers.headless.UI.DismissListener

/** A close control of a consent screen: a click closes the screen for [reason]. */
class OTCloseClickListener(private val listener: DismissListener, private val reason: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onDismissAction(reason)
    }
}
