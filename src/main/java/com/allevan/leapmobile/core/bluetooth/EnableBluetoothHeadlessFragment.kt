/*
 * Headless fragment that asks the user to make Bluetooth usable and signals completion through the
 * result deferred. On API 31 and above it starts a runtime request for the connect and scan
 * permissions and hands each result to handlePermissionResult. On older versions it opens the
 * system enable-Bluetooth dialog with request code 7.
 */
package com.allevan.leapmobile.core.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.resolution.resolve
import bluetooth.handlePermissionResult
import core.AppUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permissionapi.PermissionChecker

class EnableBluetoothHeadlessFragment : Fragment() {

	internal val result = CompletableDeferred<Unit>()
	internal val requestCode = 7
	private val permissionManager: PermissionChecker by lazy { AppUtils.getApp().resolve<PermissionChecker>() }

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Completes for any result code, so a declined dialog also ends the wait; other
			// request codes are ignored.
			this.requestCode -> result.complete(Unit)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			lifecycleScope.launch {
				permissionManager.startPermissionsRequestFlow(
					activity as FragmentActivity,
					null,
					null,
					Manifest.permission.BLUETOOTH_CONNECT,
					Manifest.permission.BLUETOOTH_SCAN
				).collectLatest {
					// Granted asks to enable the adapter; denied ends the request.
					handlePermissionResult(it)
				}
			}
		} else {
			startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
		}
	}
}
