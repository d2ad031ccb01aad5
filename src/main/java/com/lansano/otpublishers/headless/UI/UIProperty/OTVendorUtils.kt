package com.lansano.otpublishers.headless.UI.UIProperty

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject

/** The vendors of the consent data (`"vendors"`: id, name, policyUrl), as the vendor list shows them. */
class OTVendorUtils(context: Context) {
    val vendors: List<JSONObject> = OTPublishersHeadlessSDK(context).getConsentData()?.optJSONArray("vendors").let { array ->
        (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it) }
    }
}
