@file:JvmName("MfaActivityContractKt")

package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Remembers and returns a [ManagedActivityResultLauncher] for the MFA activity.
 * Launch it with a pre-built intent from [TMAuthentication.getMFAIntent].
 */
@Composable
fun rememberMfaActivityLauncher(
    onSuccess: (token: String) -> Unit,
    onError: (error: MFAErrorType) -> Unit
): ManagedActivityResultLauncher<Intent, MfaResult> =
    rememberLauncherForActivityResult(
        contract = MfaActivityContract(),
        onResult = { result ->
            when (result) {
                is MfaResult.Success -> onSuccess(result.token)
                is MfaResult.Error -> onError(result.error)
            }
        }
    )

/**
 * Launches the MFA activity for [memberId] if the SDK is initialized and an
 * intent can be produced; returns null otherwise.
 */
fun ManagedActivityResultLauncher<Intent, MfaResult>.launch(
    memberId: String,
    activity: Activity
): Unit? {
    // Null means nothing was launched: the SDK has no TMAuthentication or no intent was produced.
    // Unit means launched, so callers can handle failure with ?:.
    val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return null
    val intent = tmAuthentication.getMFAIntent(activity, memberId) ?: return null
    // Calls the launcher's own launch(Intent), not this overload.
    launch(intent)
    return Unit
}
