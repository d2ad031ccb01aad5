package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

/** Why a consent screen was shown, sent with its "shown" event: a [code] and its [message]. */
class OTUIDisplayReason(val code: Int, val message: String) {
    companion object {
        /** The message of [code] (210: the preference centre opened from the banner). */
        @JvmStatic
        fun getResponseMessage(code: Int): String = when (code) {
            210 -> "Preference Center shown from the banner"
            else -> "UI shown"
        }
    }
}
