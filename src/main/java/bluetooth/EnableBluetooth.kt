/*
 * Adds a headless fragment, suspends until its result completes, then removes the fragment if its
 * activity is still alive.
 */
package bluetooth

import androidx.fragment.app.FragmentActivity
import com.allevan.leapmobile.core.bluetooth.EnableBluetoothHeadlessFragment

/**
 * Authorize Bluetooth through a headless fragment
 */
suspend fun FragmentActivity.enableBluetooth() {
    val fragment = EnableBluetoothHeadlessFragment()
    supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

    fragment.result.await()

    // Removal is skipped when the fragment has no activity or that activity is finishing.
    fragment.activity?.takeIf { !it.isFinishing }?.supportFragmentManager?.beginTransaction()
        ?.run {
            remove(fragment)
            commitAllowingStateLoss()
        }
}
