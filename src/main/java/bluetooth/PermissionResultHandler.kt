/*
 * When r is true, launches the system request to enable Bluetooth. Otherwise completes the
 * fragment's result at once so the awaiting enableBluetooth resumes.
 */
package bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.allevan.leapmobile.core.bluetooth.EnableBluetoothHeadlessFragment

internal suspend fun EnableBluetoothHeadlessFragment.handlePermissionResult(
    r: Boolean,
) {
    if (r) {
        startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            requestCode,
        )
    } else {
        result.complete(Unit)
    }
}
