/*
 * Requests a set of runtime permissions from a fragment with no UI and reports the outcome through
 * a deferred that callers can await. The permission names are read from the arguments, the request
 * is sent in onCreate, and the result callback turns the answer into a map from each permission to
 * whether it was granted. After completing the deferred, the fragment removes itself from its
 * activity.
 */
package com.allevan.leapmobile.lorroren.permissions.ui

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

/**
 * Headless fragment that requests runtime permissions and publishes the outcome per permission.
 */
internal class PermissionsHeadlessFragment : Fragment() {

    internal val permissionResults = CompletableDeferred<Map<String, Boolean>>()

    /**
     * Read once, on first use; missing arguments or a missing key give an empty array.
     */
    private val requestedPermissions: Array<out String> by lazy {
        arguments?.getStringArray("headless_request_permission_key") ?: run {
            emptyArray()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so the deferred, alive across activity recreation while the
        // system dialog is showing.
        retainInstance = true

        // With nothing to ask for, the deferred completes at once with one entry set to true, and
        // no request is sent.
        if (requestedPermissions.isNullOrEmpty()) {
            permissionResults.complete(mapOf("" to true))
            removeSelf()
            return
        }

        requestPermissions(requestedPermissions, PERMISSION_REQUEST_ID)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers for other request codes are ignored and leave the deferred pending.
        if (requestCode != PERMISSION_REQUEST_ID) return
        // zip pairs names and results by index, so ["A","B"] with [GRANTED, DENIED] gives {A=true,
        // B=false}; unequal lengths are cut to the shorter.
        permissionResults.complete(permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
            .toMap())
        removeSelf()
    }

    private fun removeSelf() {
        retainInstance = false

        activity?.let {
            // commitAllowingStateLoss lets removal go through even after the activity has saved
            // its state.
            if (!it.isFinishing) {
                val fragManager = it.supportFragmentManager
                fragManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val PERMISSION_REQUEST_ID: Int = 1
    }
}
