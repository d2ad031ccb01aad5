package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * How the preference centre shows (from the consent data's preference centre): colours ([a]
 * background, [b] section dividers, [h] links), texts, buttons, links, logo and close controls.
 */
class s_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var h: String? = null
    /** "true" when the SDK list shows an SDK-level opt-out. */
    @JvmField var i: String? = null
    /** The toast after the data subject id is copied. */
    @JvmField var s: String? = null
    /** Colour of the vendor and SDK list links. */
    @JvmField var y: String? = null
    /** The TV partners page's Google vendor list button text (none: the button hides). */
    @JvmField var o: String? = null
    /** The TV policy QR code's description: "<X>" stands for the code's caption. */
    @JvmField var v: String? = null
    /** "true" to show the data subject id block. */
    @JvmField var X: String? = null
    /** True to hide the section dividers. */
    @JvmField var a0: Boolean = false
    /** Descriptions read with the policy link: its role, and the role of links that open pages. */
    @JvmField var c0: String? = null
    @JvmField var d0: String? = null
    @JvmField var z: c_2 = c_2()
    @JvmField var A: c_2 = c_2()
    @JvmField var B: c_2 = c_2()
    @JvmField var C: c_2 = c_2()
    @JvmField var D: c_2 = c_2()
    @JvmField var E: c_2 = c_2()
    @JvmField var G: c_2 = c_2()
    @JvmField var H: c_2 = c_2()
    @JvmField var J: c_2 = c_2()
    @JvmField var K: c_2 = c_2()
    @JvmField var L: e_2 = e_2()
    @JvmField var M: e_2 = e_2()
    @JvmField var N: e_2 = e_2()
    @JvmField var O: CloseProperty = CloseProperty()
    @JvmField var P: LogoProperty = LogoProperty()
    @JvmField var S: LinkProperty = LinkProperty()
    @JvmField var T: LinkProperty = LinkProperty()
    @JvmField var U: LinkProperty = LinkProperty()
    @JvmField var V: DescriptionProperty = DescriptionProperty("Copy")
}
