package com.lansano.otpublishers.headless.UI.mobiledatautils

import org.json.JSONArray

object h_2 {
    /** The ids of the consent [groups]. */
    @JvmStatic
    fun a(groups: JSONArray): List<String> =
        (0 until groups.length()).mapNotNull { groups.optJSONObject(it)?.optString("id") }
}
