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
    storage.showAlert(config.title, config.text, config.buttonTitle, config.cancelButtonTitle, {
        launch {
            SettingsCallbackCoroutine(this@callbackFlow)
        }
    }, {
        // The negative button reports false without waiting on the channel.
        trySend(false)
    }, false)
    awaitClose()
}

private suspend fun PermissionManager.SettingsCallbackCoroutine(
    producer: ProducerScope<Boolean>
) {
    // Suspends until a value arrives on the manager's channel, then forwards it unchanged.
    val result = channel.receive()
    producer.trySend(result)
}
