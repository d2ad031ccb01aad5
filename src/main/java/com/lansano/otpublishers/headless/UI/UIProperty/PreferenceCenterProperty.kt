package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * How the preference centre shows (from the consent data's preference centre): colours ([a]
 * background, [b] section dividers, [h] links), texts, buttons, links, logo and close controls.
 */
class PreferenceCenterProperty {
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
    @JvmField var z: TextProperty = TextProperty()
    @JvmField var A: TextProperty = TextProperty()
    @JvmField var B: TextProperty = TextProperty()
    @JvmField var C: TextProperty = TextProperty()
    @JvmField var D: TextProperty = TextProperty()
    @JvmField var E: TextProperty = TextProperty()
    @JvmField var G: TextProperty = TextProperty()
    @JvmField var H: TextProperty = TextProperty()
    @JvmField var J: TextProperty = TextProperty()
    @JvmField var K: TextProperty = TextProperty()
    @JvmField var L: ButtonProperty = ButtonProperty()
    @JvmField var M: ButtonProperty = ButtonProperty()
    @JvmField var N: ButtonProperty = ButtonProperty()
    @JvmField var O: CloseProperty = CloseProperty()
    @JvmField var P: LogoProperty = LogoProperty()
    @JvmField var S: LinkProperty = LinkProperty()
    @JvmField var T: LinkProperty = LinkProperty()
    @JvmField var U: LinkProperty = LinkProperty()
    @JvmField var V: DescriptionProperty = DescriptionProperty("Copy")
}
