package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * A text of the preference centre: [e] the text, [c] its colour, [b] its alignment ("start",
 * "center", "end"), [a] its font, [f] its visibility (View.VISIBLE/GONE), [d] "true" when an optional text shows.
 */
class TextProperty(
    @JvmField var e: String? = null,
    @JvmField var c: String? = null,
    @JvmField var b: String? = null,
    @JvmField var a: FontProperty = FontProperty(),
    @JvmField var f: Int = View.VISIBLE,
    @JvmField var d: String? = null
)
