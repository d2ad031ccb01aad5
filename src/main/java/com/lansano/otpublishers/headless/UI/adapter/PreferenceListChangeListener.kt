package com.lansano.otpublishers.headless.UI.adapter

/** Told when the preference list's consent changed, to reload it. */
interface PreferenceListChangeListener {
    fun onPreferenceListChanged()
}
