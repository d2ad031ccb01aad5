package com.lansano.otpublishers.headless.Internal.Helper

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The SDK's handler of the consent preferences screen (UCP): a purpose's consent and the options
 * of its custom preferences, held as pending choices of [sdk] until its saveConsent.
 */
class ValuePair(val sdk: OTPublishersHeadlessSDK) {
    fun getPurposeConsent(purposeId: String): Boolean = sdk.getPurposeConsentLocal(purposeId) == 1

    fun updatePurposeConsent(purposeId: String, consented: Boolean) = sdk.updatePurposeConsent(purposeId, consented)

    fun isOptionSelected(purposeId: String, preferenceId: String, optionId: String): Boolean =
        sdk.getCustomPreferenceOptionLocal(purposeId, preferenceId, optionId)

    fun updateOption(purposeId: String, preferenceId: String, optionId: String, selected: Boolean) =
        sdk.updateCustomPreferenceOption(purposeId, preferenceId, optionId, selected)
}
