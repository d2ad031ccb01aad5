package com.lansano.otpublishers.headless.UI

/** A screen told how a screen it opened closed (1: after a consent save, 3: the vendor list closed). */
interface ChildScreenCloseListener {
    fun onChildScreenClosed(action: Int)
}
