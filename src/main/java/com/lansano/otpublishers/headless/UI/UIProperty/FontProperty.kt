package com.lansano.otpublishers.headless.UI.UIProperty

/** A text's font in the consent data: [a] family, [b] size in sp (as text), [c] Typeface style. */
class FontProperty(
    @JvmField var a: String? = null,
    @JvmField var b: String? = null,
    @JvmField var c: Int = 0
)
