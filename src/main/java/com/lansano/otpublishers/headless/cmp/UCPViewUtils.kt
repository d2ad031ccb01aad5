package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.UCPProperty
import org.json.JSONObject

object UCPViewUtils {
    /**
     * The consent preferences screen's look from the downloaded consent data: its title, which of
     * the main texts show (`"mainText"`/`"mainInfoText"`: `{"visibility":"true","fontFamily":..}`),
     * the powered-by line, and the consent groups as its purposes.
     */
    @JvmStatic
    fun getUCPProperty(context: Context): UCPProperty {
        val sdk = OTPublishersHeadlessSDK(context)
        val data = sdk.getPreferenceCenterData() ?: JSONObject()
        fun text(name: String) = data.optJSONObject(name)?.let {
            UCPProperty.TextProperties(it.optString("visibility", "true"), it.optString("fontFamily").ifEmpty { null })
        }
        return UCPProperty(
            data.optString("title"),
            text("mainText"),
            text("mainInfoText"),
            data.optBoolean("showPoweredBy", false),
            sdk.getGroups()
        )
    }
}
