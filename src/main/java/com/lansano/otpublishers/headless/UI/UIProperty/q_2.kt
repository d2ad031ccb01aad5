package com.lansano.otpublishers.headless.UI.UIProperty

/** Properties common to the consent screens: [a] whether links are underlined. */
class q_2(@JvmField var a: Boolean = true)
