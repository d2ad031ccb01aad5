/*
 * Maps an error string from the MFA web flow to an MFAErrorType, based on the JSON field named
 * type.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import org.json.JSONObject

internal class WebViewClientErrorHandler {
    fun onHandleError(errorData: String?): MFAErrorType {
        return if (errorData.isNullOrBlank()) MFAErrorType.Generic
        else {
            // Text that is not valid JSON becomes null and falls through to Generic. optString
            // returns an empty string for a missing type, so {} gives Generic, while
            // {"type":"MAX_ATTEMPTS_ERROR"} gives MaxAttemptsError.
            runCatching { JSONObject(errorData) }
                .getOrNull()
                ?.let { error ->
                    val type = error.optString("type")
                    if (type.isBlank()) {
                        MFAErrorType.Generic
                    } else {
                        when (type) {
                            "MAX_ATTEMPTS_ERROR" -> MFAErrorType.MaxAttemptsError
                            "UNAUTHORIZED_USER_ERROR" -> MFAErrorType.UnauthorizedUserError
                            else -> MFAErrorType.Generic
                        }
                    }
                } ?: MFAErrorType.Generic
        }
    }
}
