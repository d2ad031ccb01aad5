package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * How the TV consent banner shows (from the consent data's banner): [a] background colour, texts
 * [c] title, [d] IAB title, [e] description, [f] IAB description and [g] an extra description
 * placed at [r] ("AfterTitle", "AfterDPD", else after the description), buttons [i] accept all,
 * [j] reject all, [k] manage preferences, [s] vendor list, close controls [h], the policy link [l]
 * (shown as a QR code), the logo [n], [q] "bottom" for a button row under the texts, [t] the QR
 * code's spoken description ("<X>" the link text) and [u] the screen's spoken description.
 */
class BannerProperty {
    @JvmField var a: String? = null
    @JvmField var c: TextProperty = TextProperty()
    @JvmField var d: TextProperty = TextProperty()
    @JvmField var e: TextProperty = TextProperty()
    @JvmField var f: TextProperty = TextProperty()
    @JvmField var g: TextProperty = TextProperty()
    @JvmField var h: CloseProperty = CloseProperty()
    @JvmField var i: ButtonProperty = ButtonProperty()
    @JvmField var j: ButtonProperty = ButtonProperty()
    @JvmField var k: ButtonProperty = ButtonProperty()
    @JvmField var s: ButtonProperty = ButtonProperty(visibility = View.GONE)
    @JvmField var l: LinkProperty = LinkProperty()
    @JvmField var n: LogoProperty = LogoProperty()
    @JvmField var q: String? = null
    @JvmField var r: String? = null
    @JvmField var t: String = ""
    @JvmField var u: String? = null
}
