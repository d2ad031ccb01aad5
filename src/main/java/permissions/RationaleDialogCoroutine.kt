package permissions

import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import di.resolve
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import localstorage.StorageContainer
import permission.RationalePanelConfig
import permissions2.requestPermissions

/**
 * Emits true only if every requested permission was granted after the user confirms the rationale.
 */
internal fun PermissionManager.showRationaleDialog(
    config: RationalePanelConfig,
    activity: FragmentActivity,
    permissions: Array<out String>,
): Flow<Boolean> = callbackFlow {
    storage.showAlert(config.title, config.text, config.buttonTitle, null, {
        launch {
            RationaleCallbackCoroutine(
                this@callbackFlow,
                activity,
                permissions
            )
        }
    }, null, false)
    // Keeps the flow open; the only value is sent from the button callback.
    awaitClose()
}

private suspend fun PermissionManager.RationaleCallbackCoroutine(
    producer: ProducerScope<Boolean>,
    activity: FragmentActivity,
    permissions: Array<out String>,
) {
    val results = callbackFlow<Map<String, Boolean>> {
        val map = activity.requestPermissions(*permissions)
        val localStorage = (resolve(localStorageProvider) as StorageContainer).localStorage
        // Remember every permission that has been asked for so far
        val askedPermissions = AskedPermissionsStore(v_2.J(localStorage)).askedPermissions.get().toMutableSet()
        // Permissions are recorded as asked whatever the grant outcome.
        askedPermissions.addAll(permissions)
        AskedPermissionsStore(v_2.J(localStorage)).askedPermissions.set(askedPermissions)
        trySend(map)
        awaitClose()
    }.first()
    // An empty result map yields true, because all() over no entries is true.
    producer.trySend(results.all { it.value })
}
