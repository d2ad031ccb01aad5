/*
 * Turns a consent group's JSON into the flags its TV detail view needs, reading every key with opt
 * calls so that absent keys fall back to defaults. Both SDK-list flags also look at the group's
 * children: a single child whose firstPartyCookies array is not empty and that sets
 * showSDKListLink turns both on.
 */
package parsing

import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDetails
import json.JsonArrayUtils
import org.json.JSONObject

/** Reads what a consent group's TV detail shows from the group's data. */
object GroupDetailsParser {
    @JvmStatic
    fun parse(group: JSONObject): GroupDetails {
        val children = group.optJSONArray("children")
        fun listsSdks(item: JSONObject) = !JsonArrayUtils.isEmpty(item.optJSONArray("firstPartyCookies"))
        // False when children is null or empty; an entry that is not an object gives null, which
        // is not equal to true, so it is skipped.
        val childListsSdks = children != null && (0 until children.length()).any { index ->
            children.optJSONObject(index)?.let { listsSdks(it) && it.optBoolean("showSDKListLink") } == true
        }
        // Status 2 is an always-active group; -1 is no status (a missing key reads 0).
        return GroupDetails(
            isAlwaysActive = group.optInt("consentToggleStatus") == 2,
            hasLegIntStatus = group.optInt("legIntStatus") > -1,
            hasConsentStatus = group.optInt("consentToggleStatus") > -1,
            hasSubgroups = !JsonArrayUtils.isEmpty(children),
            isIabPurpose = group.optBoolean("isIabPurpose"),
            showsSdkListLink = group.optBoolean("showSDKListLink") || childListsSdks,
            hasIllustrations = !JsonArrayUtils.isEmpty(group.optJSONArray("iabIllustrations")),
            listsSdks = listsSdks(group) || childListsSdks
        )
    }
}
