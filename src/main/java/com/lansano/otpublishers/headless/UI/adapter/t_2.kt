package com.lansano.otpublishers.headless.UI.adapter

/** Told when the preference list's consent changed, to reload it. */
interface t_2 {
    fun a()
}
