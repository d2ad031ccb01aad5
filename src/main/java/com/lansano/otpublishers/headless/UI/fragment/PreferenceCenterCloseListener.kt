package com.lansano.otpublishers.headless.UI.fragment

/** The app's listener of how the preference centre closed (1 saved, 2 closed). */
fun interface PreferenceCenterCloseListener {
    fun onPreferenceCenterClosed(action: Int)
}
