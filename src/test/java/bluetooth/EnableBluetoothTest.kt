/*
 * Runs BluetoothService.enableBluetooth inside a Robolectric activity's lifecycle scope and checks
 * both ways the request can end. With permissions granted, it starts the system enable prompt and
 * finishes only after the activity receives that prompt's result, leaving no fragment behind. With
 * permissions recorded as already asked and not granted, it finishes without any prompt. The main
 * looper is idled after each step because the launched coroutine and the result delivery both run
 * as main-thread tasks.
 */
package bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.lorroren.LorroRenModule
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import core.AppUtils
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissions.AskedPermissionsStore

/** The started app's Bluetooth service asks the system to enable the adapter and waits for the answer. */
@RunWith(RobolectricTestRunner::class)
class EnableBluetoothTest {
    @Test
    fun theEnablePromptIsStartedAndItsAnswerEndsTheRequest() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting both Bluetooth permissions up front lets the request go straight to the prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val service = AppUtils.getApp().resolve<BluetoothService>()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val request = activity.lifecycleScope.launch { service.enableBluetooth(activity) }
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records activities started for a result instead of running them, so the
            // prompt can be read here and answered later.
            val prompt = shadowOf(activity).nextStartedActivityForResult
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.action)
            // The coroutine is still suspended, waiting for the prompt's answer.
            assertFalse(request.isCompleted)

            shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(request.isCompleted)
            // Any fragment that carried the request must be gone once the answer arrives.
            assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        }
    }

    @Test
    fun deniedPermissionsEndTheRequestWithoutThePrompt() {
        // Asked before and denied, with no rationale to show: the permission flow emits false.
        val installation = AppUtils.getApp().resolve<UrlPlaceholderResolver>().installationStore
        // Putting both permissions in the asked set, with neither granted, is what makes the
        // permission flow treat them as denied.
        AskedPermissionsStore(LorroRenModule(installation)).askedPermissions
            .set(setOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))
        val service = AppUtils.getApp().resolve<BluetoothService>()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val request = activity.lifecycleScope.launch { service.enableBluetooth(activity) }
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(activity).nextStartedActivityForResult)
            assertTrue(request.isCompleted)
        }
    }
}
