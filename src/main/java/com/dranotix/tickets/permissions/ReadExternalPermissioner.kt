/*
 * Requests and checks read access to external storage for one activity; the request goes through a
 * launcher registered when the object is constructed, while the check queries the current grant
 * directly.
 */
package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class ReadExternalPermissioner(private val activity: FragmentActivity) {

    /**
     * Registration must happen before the activity is started, so construct this object early,
     * such as in onCreate.
     */
    private val readPermissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onReadPermissionResult(result)
        }

    fun launchReadPermission() {
        readPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    // The permission result is not acted upon here.
    private fun onReadPermissionResult(result: Boolean) {
    }

    fun isReadPermissionsGranted() =
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
}
