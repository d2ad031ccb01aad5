package com.lansano.otpublishers.headless.UI.UIProperty

/** Properties common to the consent screens: [a] whether links are underlined. */
class CommonProperty(@JvmField var a: Boolean = true)
