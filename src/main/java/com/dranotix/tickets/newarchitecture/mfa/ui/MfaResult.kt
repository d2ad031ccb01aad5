/*
 * Outcome of the MFA activity: a verification token on success, or an error type otherwise.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import com.dranotix.authenticationsdk.MFAErrorType

sealed class MfaResult {
    data class Success(val token: String) : MfaResult()
    data class Error(val error: MFAErrorType) : MfaResult()
}
