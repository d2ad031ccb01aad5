package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The SDKs of a consent group (its first-party cookies, listed in the SDK list) follow the group's
 * choice: this SDK keeps their consent as the group's.
 */
class SdkConsentUpdater(context: Context) {
    /** The SDKs of group [groupId] get [consented] (as a pending choice of [sdk], saved with it). */
    fun updateSdkConsent(sdk: OTPublishersHeadlessSDK, groupId: String, consented: Boolean) {
        if (sdk.getPurposeConsentLocal(groupId) != (if (consented) 1 else 0)) {
            sdk.updatePurposeConsent(groupId, consented)
        }
    }
}
