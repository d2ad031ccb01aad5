/*
 * Callable mapping a BluetoothService to a BluetoothPermissionCondition by delegating to
 * ::BluetoothPermissionCondition.
 */
package bluetooth

import com.allevan.leapmobile.core.bluetooth.BluetoothPermissionCondition

class BluetoothServiceFactory : (BluetoothService) -> BluetoothPermissionCondition by ::BluetoothPermissionCondition
