package permissions

import androidx.fragment.app.FragmentActivity
import app.lorroren.LorroRenModule
import app.resolution.TypeKey.Companion.produce
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
    storage.showAlert(title = config.title, message = config.text, positiveText = config.buttonTitle, negativeText = null, onPositiveClicked = {
        launch {
            RationaleCallbackCoroutine(
                this@callbackFlow,
                activity,
                permissions
            )
        }
    }, onDismissed = null, isCancelable = false)
    // Keeps the flow open; the only value is sent from the button callback.
    awaitClose()
}

private suspend fun PermissionManager.RationaleCallbackCoroutine(
    producer: ProducerScope<Boolean>,
    activity: FragmentActivity,
    permissions: Array<out String>,
) {
    val results = requestAndRecord(activity, permissions).first()
    // An empty result map yields true, because all() over no entries is true.
    producer.trySend(results.all { it.value })
}

/**
 * Asks the system for [permissions] and records them as asked; emits the grant result of each.
 * The first request (no panel) and the rationale panel's button both go through it.
 */
internal fun PermissionManager.requestAndRecord(
    activity: FragmentActivity,
    permissions: Array<out String>,
): Flow<Map<String, Boolean>> = callbackFlow<Map<String, Boolean>> {
    val map = requestPermissions(activity, *permissions)
    val localStorage = localStorageProvider.produce().installationStore
    // Remember every permission that has been asked for so far
    val askedPermissions = AskedPermissionsStore(LorroRenModule(localStorage)).askedPermissions.get().toMutableSet()
    // Permissions are recorded as asked whatever the grant outcome.
    askedPermissions.addAll(permissions)
    AskedPermissionsStore(LorroRenModule(localStorage)).askedPermissions.set(askedPermissions)
    trySend(map)
    awaitClose()
}
