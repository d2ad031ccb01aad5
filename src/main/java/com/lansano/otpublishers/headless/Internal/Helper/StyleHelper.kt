package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.CommonProperty
import org.json.JSONObject

/** Reads the look shared by the consent screens from the preference centre's data. */
class StyleHelper(context: Context) {
    private val data: JSONObject = OTPublishersHeadlessSDK(context).getPreferenceCenterData() ?: JSONObject()

    /** The texts' colour, or null. */
    fun textColor(): String? = data.optJSONObject("colors")?.optString("text")?.ifEmpty { null }

    /** Common properties: links underlined unless the data says `"underlineLinks": false`. */
    fun commonProperty(): CommonProperty = CommonProperty(data.optBoolean("underlineLinks", true))
}
