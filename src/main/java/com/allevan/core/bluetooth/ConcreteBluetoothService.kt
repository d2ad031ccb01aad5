/*
 * Tracks whether Bluetooth is usable by combining two StateFlows: the adapter's on/off state, and
 * whether the needed runtime permissions are granted. The adapter state is read once at
 * construction, then kept current by a broadcast receiver for adapter state changes. The
 * permission state is updated by a coroutine in the given scope that collects the
 * granted-permission sets. If setup throws a SecurityException, the rest of setup is skipped, the
 * exception is logged, and the flows keep whatever values they already had.
 */
package com.allevan.core.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.allevan.core.permissions.PermissionService
import com.allevan.toolkit.versionprovider.BuildConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ConcreteBluetoothService(
    context: Context,
    buildConfigProvider: BuildConfigProvider,
    scope: CoroutineScope,
) : BluetoothService {

    private val adapterEnabledState = MutableStateFlow(false)
    private val permissionGrantedState = MutableStateFlow(false)

    override val permissionGrantedFlow: StateFlow<Boolean> = permissionGrantedState

    /**
     * Both sources start with a value, so this emits at once. It emits true only when the adapter
     * is on and the permissions are granted.
     */
    val bluetoothEnabledFlow: Flow<Boolean> = combine(
        adapterEnabledState,
        permissionGrantedFlow,
    ) { bluetoothEnabled, bluetoothPermissionGranted ->

        bluetoothEnabled && bluetoothPermissionGranted
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra gives 0. Any state other than STATE_ON, including the turning-on and
            // turning-off states, counts as disabled.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            adapterEnabledState.value = state == BluetoothAdapter.STATE_ON
        }
    }

    init {
        try {
            val adapter = context.getSystemService(BluetoothManager::class.java).adapter
            // A null adapter, meaning the device has no Bluetooth, gives false.
            adapterEnabledState.value = adapter?.isEnabled == true

            context.registerReceiver(
                stateReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Context.RECEIVER_NOT_EXPORTED,
            )

            scope.launch {
                PermissionService.grantedPermissions().collect {
                    // Runtime Bluetooth permissions only exist from Android 12 on
                    val grantedBluetoothPermission = if (buildConfigProvider.sdkVersion() >= Build.VERSION_CODES.S) {
                        // Both permissions must be in the set; one alone leaves the state false.
                        it.contains(Manifest.permission.BLUETOOTH_CONNECT) && it.contains(Manifest.permission.BLUETOOTH_SCAN)
                    } else {
                        true
                    }

                    permissionGrantedState.value = grantedBluetoothPermission
                }
            }
        } catch (e: SecurityException) {
            com.allevan.toolkit.Toolkit.get().logger().warn("Trying to access BluetoothService without permission", exception = e)
        }
    }

    override suspend fun requestPermissions(activity: FragmentActivity) {
        BluetoothPermissionRequester.request(activity)
    }
}
