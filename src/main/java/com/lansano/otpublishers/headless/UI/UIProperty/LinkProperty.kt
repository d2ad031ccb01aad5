package com.lansano.otpublishers.headless.UI.UIProperty

/** A link of the preference centre: its text [a], its colour ([a]'s), and the page [b] it opens. */
class LinkProperty(@JvmField var a: c_2 = c_2(), @JvmField var b: String? = null) {
    /** "true" to show the link's page as a QR code on a TV (a TV has no browser to open it). */
    @JvmField var d: String? = null

    /** The link's colour. */
    fun a(): String? = a.c
}
