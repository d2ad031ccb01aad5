/*
 * Registers an activity-result callback on the given fragment for an MFA flow and turns its result
 * into either a verified-device token or an MFAErrorType. It has to be constructed before the
 * fragment is started, because registerForActivityResult must be called before the fragment
 * reaches the STARTED state; launch then only forwards the intent.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType

class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onSuccess: (token: String) -> Unit = { },
    private val onError: (MFAErrorType) -> Unit = {}
) {
    private val mfaLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        @Suppress("IMPLICIT_CAST_TO_ANY", "DEPRECATION")
        when (result.resultCode) {
            // A success result with no token extra still calls onSuccess, passing an empty string;
            // any result code other than OK or CANCELED calls neither callback.
            Activity.RESULT_OK -> onSuccess(data?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: "")
            Activity.RESULT_CANCELED -> onError(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and newer, the typed overload is used. A missing or unreadable
                    // extra on either path falls back to Generic.
                    data?.getSerializableExtra("MFA_ERROR", MFAErrorType::class.java)
                } else {
                    data?.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                } ?: MFAErrorType.Generic
            )
        }
    }

    fun launch(intent: Intent) {
        mfaLauncher.launch(intent)
    }
}
