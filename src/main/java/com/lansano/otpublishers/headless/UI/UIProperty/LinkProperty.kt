package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * A link of the preference centre: its text [a], its colour ([a]'s), the page [b] it opens, and [d]
 * "true" when a TV shows it as a QR code.
 */
class LinkProperty(@JvmField var a: TextProperty = TextProperty(), @JvmField var b: String? = null, @JvmField var d: String? = null) {
    /** The link's colour. */
    fun a(): String? = a.textColor
}
