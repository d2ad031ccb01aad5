package com.lansano.otpublishers.headless.Internal.Helper

import com.lansano.otpublishers.headless.UI.UIProperty.CommonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty

object UIPropertyHelper {
    /** True when the data's flag [value] is "true" (any case). */
    @JvmStatic
    fun isTrue(value: String?): Boolean = "true".equals(value, ignoreCase = true)

    /** Gives the texts of [property] that have no colour the common text colour [textColor]. */
    @JvmStatic
    fun withTextColor(textColor: String?, property: PreferenceCenterProperty, common: CommonProperty): PreferenceCenterProperty {
        if (textColor.isNullOrEmpty()) return property
        for (text in listOf(property.z, property.A, property.B, property.C, property.D, property.E, property.G, property.H, property.J, property.K)) {
            if (text.textColor.isNullOrEmpty()) text.textColor = textColor
        }
        return property
    }
}
