package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/** Consent choices that reach beyond one group of the data. */
class OtDataHelper(private val context: Context) {
    /** A group's choice also holds for its subgroups (its "children"), pending in [sdk] until saved. */
    fun updateGroupConsent(sdk: OTPublishersHeadlessSDK, groupId: String, consented: Boolean) {
        val children = sdk.getGroups().firstOrNull { it.optString("id") == groupId }?.optJSONArray("children") ?: return
        for (i in 0 until children.length()) {
            children.optJSONObject(i)?.optString("id")?.takeIf { it.isNotEmpty() }?.let { sdk.updatePurposeConsent(it, consented) }
        }
    }
}
