package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * The preference centre's close controls: the icon [h], the text link when [g], the text button
 * [i], and [f] the visibility of the title bar's other element (the logo).
 */
class CloseProperty(
    @JvmField var h: Icon = Icon(),
    @JvmField var i: ButtonProperty = ButtonProperty(visibility = View.GONE),
    @JvmField var g: Boolean = false,
    @JvmField var f: Int = View.GONE
) {
    /** The close icon: [c] visibility, [a] tint colour, and its description. */
    class Icon(@JvmField var c: Int = View.VISIBLE, @JvmField var a: String? = null, private val description: String? = "Close") {
        fun a(): String? = description
    }
}
