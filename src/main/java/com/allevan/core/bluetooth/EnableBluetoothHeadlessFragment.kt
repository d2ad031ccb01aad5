/*
 * Asks for Bluetooth access as soon as the fragment is created and completes pendingResult when
 * the answer arrives. On Android 12 (API 31) and later it requests the BLUETOOTH_CONNECT and
 * BLUETOOTH_SCAN runtime permissions; earlier versions launch the system enable-Bluetooth dialog
 * and wait for onActivityResult with the matching request code.
 */
package com.allevan.core.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permissions.PermissionHelper

class EnableBluetoothHeadlessFragment : Fragment() {
    /**
     * A CompletableDeferred completes only once, so later emissions or results leave it unchanged.
     */
    private val pendingResult = CompletableDeferred<Unit>()
    private val requestCode = 7

    private val permissionHelper: PermissionHelper by lazy { PermissionHelper() }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for other request codes are ignored.
        if (requestCode == this.requestCode) {
            pendingResult.complete(Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            lifecycleScope.launch {
                permissionHelper.requestPermissions(
                    activity as FragmentActivity,
                    null,
                    null,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                ).collectLatest {
                    // Any emission completes it, whatever the permission outcome.
                    pendingResult.complete(Unit)
                }
            }
        } else {
            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBluetoothIntent, requestCode)
        }
    }
}
