package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * A button of the preference centre: [g] its text, [c] text colour, [b] background colour, [d]
 * corner radius (dp, as text), [a] font, [l] visibility, [n] its order (-1/0: the layout's order;
 * below 10 the top row, from 10 the footer), [i] and [j] its background and text colours while
 * focused (TV).
 */
class ButtonProperty(
    @JvmField var g: String? = null,
    @JvmField var c: String? = null,
    @JvmField var b: String? = null,
    @JvmField var d: String? = null,
    @JvmField var a: FontProperty = FontProperty(),
    @JvmField var l: Int = View.VISIBLE,
    @JvmField var n: Int = -1,
    @JvmField var i: String? = null,
    @JvmField var j: String? = null
)
