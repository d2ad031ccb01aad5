package com.lansano.otpublishers.headless.UI.UIProperty

/** Properties common to the consent screens: [underlineLinks] whether links are underlined. */
class CommonProperty(@JvmField var underlineLinks: Boolean = true)
