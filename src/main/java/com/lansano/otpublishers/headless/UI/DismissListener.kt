package com.lansano.otpublishers.headless.UI

/** A consent screen that closes for a reason (1: closed by the user, after a save or a close). */
interface DismissListener {
    fun onDismissAction(reason: Int)
}
