/*
 * Writes the service's permission flag from each emitted set of granted permission names.
 */
package bluetooth

import android.Manifest
import android.os.Build
import buildinfo.BuildInfoProvider
import kotlinx.coroutines.flow.FlowCollector

class PermissionSetCollector(
    private val service: ConcreteBluetoothService,
    private val buildConfigProvider: BuildInfoProvider,
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // Below SDK S the flag is always true. From S on, both BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN must be in the set, so a set holding only one gives false.
        service.permissionGrantedState.value =
            buildConfigProvider.sdkVersion() < Build.VERSION_CODES.S || (
                    value.contains(Manifest.permission.BLUETOOTH_CONNECT) && value.contains(
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                    )
    }
}
