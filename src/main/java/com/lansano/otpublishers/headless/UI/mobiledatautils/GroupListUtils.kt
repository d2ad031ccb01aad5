package com.lansano.otpublishers.headless.UI.mobiledatautils

import org.json.JSONArray

object GroupListUtils {
    /** The ids of the consent [groups]. */
    @JvmStatic
    fun getGroupIds(groups: JSONArray): List<String> =
        (0 until groups.length()).mapNotNull { groups.optJSONObject(it)?.optString("id") }
}
