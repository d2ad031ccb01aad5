package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/** The preference centre's logo: [d] visibility, its image address and its description. */
class LogoProperty(
    @JvmField var d: Int = View.GONE,
    private val url: String? = null,
    private val description: String? = null
) {
    fun a(): String? = description

    fun b(): String? = url

    /** True when the logo shows. */
    fun c(): Boolean = d == View.VISIBLE
}
