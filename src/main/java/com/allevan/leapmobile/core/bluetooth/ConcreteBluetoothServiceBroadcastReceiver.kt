/*
 * Copies Bluetooth adapter state broadcasts into the service's adapterEnabled value.
 */
package com.allevan.leapmobile.core.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bluetooth.ConcreteBluetoothService

class ConcreteBluetoothServiceBroadcastReceiver(
    private val bluetoothState: ConcreteBluetoothService
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as 0, which is not STATE_ON, so adapterEnabled becomes false.
        // In-between states such as STATE_TURNING_ON also give false.
        val bluetoothAdapterState =
            intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                0
            )
        bluetoothState.adapterEnabled.value = (bluetoothAdapterState == BluetoothAdapter.STATE_ON)
    }
}
