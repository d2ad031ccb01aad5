package bluetooth

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks Bluetooth permission state and prompts the user to enable the adapter.
 */
interface BluetoothService {
    /**
     * Listen for permissions being granted
     */
    val permissionGranted: StateFlow<Boolean>

    /**
     * Ask the user for permission to turn on Bluetooth
     */
    suspend fun enableBluetooth(
        activity: FragmentActivity,
    )
}
