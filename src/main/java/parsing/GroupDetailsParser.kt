package parsing

import com.lansano.otpublishers.headless.cmp.ui.datamodels.b_2
import json.JsonArrayUtils
import org.json.JSONObject

/** Reads what a consent group's TV detail shows from the group's data. */
object GroupDetailsParser {
    @JvmStatic
    fun parse(group: JSONObject): b_2 {
        val children = group.optJSONArray("children")
        fun listsSdks(item: JSONObject) = !JsonArrayUtils.isEmpty(item.optJSONArray("firstPartyCookies"))
        val childListsSdks = children != null && (0 until children.length()).any { index ->
            children.optJSONObject(index)?.let { listsSdks(it) && it.optBoolean("showSDKListLink") } == true
        }
        // Status 2 is an always-active group; -1 is no status (a missing key reads 0).
        return b_2(
            a = group.optInt("consentToggleStatus") == 2,
            c = group.optInt("legIntStatus") > -1,
            d = group.optInt("consentToggleStatus") > -1,
            e = !JsonArrayUtils.isEmpty(children),
            f = group.optBoolean("isIabPurpose"),
            i = group.optBoolean("showSDKListLink") || childListsSdks,
            l = !JsonArrayUtils.isEmpty(group.optJSONArray("iabIllustrations")),
            m = listsSdks(group) || childListsSdks
        )
    }
}
