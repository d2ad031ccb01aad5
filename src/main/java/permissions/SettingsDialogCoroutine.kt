package permissions

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import permission.SettingsPanelConfig

internal fun PermissionManager.showSettingsDialog(
    config: SettingsPanelConfig,
    permissions: Array<out String>,
): Flow<Boolean> = callbackFlow {
    storage.showAlert(title = config.title, message = config.text, positiveText = config.buttonTitle, negativeText = config.cancelButtonTitle, onPositiveClicked = {
        // Only when some activity handles the settings intent is it launched (through the
        // launcher registered in onCreate, when there is one) and the result awaited.
        if (config.intent.resolveActivity(context.packageManager) != null) {
            permissionLauncher?.launch(PermissionsRequestContract.PermissionsContractData(config.intent, permissions.toSet()))
            launch {
                SettingsCallbackCoroutine(this@callbackFlow)
            }
        }
    }, onDismissed = {
        // The negative button reports false without waiting on the channel.
        trySend(false)
    }, isCancelable = false)
    awaitClose()
}

private suspend fun PermissionManager.SettingsCallbackCoroutine(
    producer: ProducerScope<Boolean>
) {
    // Suspends until the settings screen returns the permissions it was opened for, then sends
    // whether all of them are granted now.
    val result = channel.receive()
    producer.trySend(arePermissionsGranted(*result.toTypedArray()))
}
