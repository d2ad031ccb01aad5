package com.lansano.otpublishers.headless.UI.UIProperty

/** A control's accessibility description. */
class DescriptionProperty(private val description: String?) {
    fun a(): String? = description
}
