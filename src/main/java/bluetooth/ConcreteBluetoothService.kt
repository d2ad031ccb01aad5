/*
 * Tracks whether the Bluetooth adapter is on and whether the Bluetooth permissions are granted,
 * each in its own MutableStateFlow. At construction it reads the current adapter state, registers
 * a broadcast receiver that updates that flag on each state change, and launches a coroutine in
 * the given scope. That coroutine feeds PermissionChecker.grantedPermissions into a
 * PermissionSetCollector, which writes permissionGrantedState. A SecurityException during this
 * setup is logged and not rethrown, so any setup steps after the failing call do not run. Enabling
 * Bluetooth is forwarded to the FragmentActivity extension.
 */
package bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import core.AppUtils
import buildinfo.BuildInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.warn
import permissionapi.PermissionChecker

class ConcreteBluetoothService(
    context: Context,
    buildConfigProvider: BuildInfoProvider,
    scope: CoroutineScope,
) : BluetoothService {

    // Listen to the Adapter being disabled/enabled
    internal val adapterEnabled = MutableStateFlow(false)

    // Sync the granted separately
    internal val permissionGrantedState = MutableStateFlow(false)

    init {
        val bluetoothEnabledCombiner: suspend (Boolean, Boolean) -> Boolean = { l, r -> l && r }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra yields ERROR, and turning-on or turning-off states are not
                // STATE_ON, so all of these count as disabled.
                adapterEnabled.value = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                ) == BluetoothAdapter.STATE_ON
            }
        }
        try {
            // A missing adapter counts as disabled
            val enabled = context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled

            // A null result (no manager or no adapter) becomes false.
            adapterEnabled.value = enabled == true

            // Registered after the initial read, so later changes overwrite the starting value.
            // Not exported, so other apps cannot send to it.
            context.registerReceiver(
                receiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                Context.RECEIVER_NOT_EXPORTED
            )


            scope.launch {
                PermissionChecker.grantedPermissions.collect(
                    PermissionSetCollector(
                        this@ConcreteBluetoothService,
                        buildConfigProvider
                    )
                )
            }
        } catch (e: SecurityException) {
            // If registration fails, permission collection never starts and permissionGranted
            // stays false.
            AppUtils.getApp().logger.warn(
                message = "Trying to access BluetoothService without permission",
                throwable = e
            )
        }
    }

    override val permissionGranted: StateFlow<Boolean> = permissionGrantedState

    override suspend fun enableBluetooth(
        activity: FragmentActivity,
    ) = activity.enableBluetooth()
}
