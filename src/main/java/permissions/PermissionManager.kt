/*
 * Decides whether runtime permissions are granted, asks the user only when needed, and reports the
 * answer as a one-value Flow. Grant state comes from ContextCompat. The asked set comes from a
 * storage node over the installation store. System request results come from a launcher that
 * onCreate registers and that forwards them into channel.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import app.lorroren.LorroRenModule
import app.navigation3.RouteController
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import permissionapi.PermissionChecker
import permission.RationalePanelConfig
import permission.SettingsPanelConfig
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce

class PermissionManager(internal val context: Context, internal val storage: RouteController, internal val localStorageProvider: TypeKey<UrlPlaceholderResolver>, @JvmField internal val dispatcher: CoroutineScope) :
    PermissionChecker {

    /**
     * Null until onCreate gets a ComponentActivity owner.
     */
    internal var permissionLauncher: ActivityResultLauncher<PermissionsRequestContract.PermissionsContractData>? = null
    /**
     * Has no buffer, so the launcher's trySend delivers a result only if a receiver is already
     * waiting; otherwise the result is dropped.
     */
    internal val channel = Channel<Set<String>>()

    /**
     * Builds a fresh store node on each call and reads the persisted value.
     */
    override fun getAskedPermissions(): Set<String> =
        AskedPermissionsStore(LorroRenModule(localStorageProvider.produce().installationStore)).askedPermissions.value

    fun requestPermissionsFromSettings(settingsPanelConfig: SettingsPanelConfig, vararg permissions: String): Flow<Boolean> =
        showSettingsDialog(settingsPanelConfig, permissions)

    /**
     * True when no permissions are passed, since all over an empty array is true.
     */
    override fun arePermissionsGranted(vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun startPermissionsRequestFlow(
        activity: FragmentActivity,
        rationalePanelConfig: RationalePanelConfig?,
        settingsPanelConfig: SettingsPanelConfig?,
        vararg permissions: String,
    ): Flow<Boolean> = callbackFlow {
        // The branches run in this order: all granted; any never asked, which requests directly;
        // any needing a rationale, which shows the rationale when configured; otherwise settings,
        // or false without a settings config. With A granted and B asked before but no rationale
        // due, the settings branch runs.
        val permissionsAreGranted = if (permissions.all { permission -> this@PermissionManager.arePermissionsGranted(permission) }) {
            true
        } else if (permissions.any { permission -> return@any permission !in this@PermissionManager.getAskedPermissions() }) {
            val requestedPermissions = this@PermissionManager.requestAndRecord(activity, permissions).first()
            requestedPermissions.values.all { it }
        } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            if (rationalePanelConfig != null) {
                this@PermissionManager.showRationaleDialog(rationalePanelConfig, activity, permissions).first()
            } else {
                val requestedPermissions = this@PermissionManager.requestAndRecord(activity, permissions).first()
                requestedPermissions.values.all { it }
            }
        } else {
            if (settingsPanelConfig != null) {
                val permission = this@PermissionManager.requestPermissionsFromSettings(settingsPanelConfig, *permissions)
                permission.first()
            } else {
                false
            }
        }

        // After this single value, awaitClose keeps the flow open until the collector cancels, so
        // callers should take the first value.
        trySend(permissionsAreGranted)
        awaitClose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        permissionLauncher = (owner as? ComponentActivity)?.registerForActivityResult(PermissionsRequestContract()) { permissions ->
            channel.trySend(permissions)
        }
    }

    /**
     * Overwrites the shared value with only those listed permissions that are currently granted.
     */
    override fun updateGrantedPermissions(appManifestPermissions: List<String>) {
        PermissionChecker.grantedPermissions.value =
            appManifestPermissions.filter { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }.toSet()
    }
}
