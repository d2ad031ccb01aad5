/*
 * Maps the MFA activity's result to an MfaResult: the caller's intent is launched as is, RESULT_OK
 * gives Success, and every other code gives Error.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.dranotix.authenticationsdk.MFAErrorType

class MfaActivityContract : ActivityResultContract<Intent, MfaResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): MfaResult =
        if (resultCode == Activity.RESULT_OK) {
            // A null intent or a missing token extra gives an empty token rather than an error.
            MfaResult.Success(
                token = intent?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: ""
            )
        } else {
            MfaResult.Error(
                error = intent?.let {
                    // API 33 and later use the typed lookup; a null intent, an absent extra or a
                    // wrong type falls back to Generic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra("MFA_ERROR", MFAErrorType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                    }
                } ?: MFAErrorType.Generic
            )
        }
}
