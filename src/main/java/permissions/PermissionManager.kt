package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.Internal.Helper.v_2
import app.query.b_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import localstorage.LocalStorageComponent
import permissionapi.PermissionChecker
import permission.RationalePanelConfig
import permission.SettingsPanelConfig
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce

class PermissionManager(private val context: Context, internal val storage: yt.f_2, internal val localStorageProvider: TypeKey<LocalStorageComponent>, private val dispatcher: kotlinx.coroutines.CoroutineScope) :
    PermissionChecker {

    internal var permissionLauncher: ActivityResultLauncher<PermissionsRequestContract.PermissionsContractData>? = null
    /**
     * Rendezvous channel: trySend from the launcher callback delivers a result only if a receiver
     * is already waiting, otherwise it is dropped.
     */
    internal val channel = Channel<Set<String>>()

    override fun getAskedPermissions(): Set<String> =
        AskedPermissionsStore(v_2.J(localStorageProvider.produce().connectedStorage)).askedPermissions.value

    override fun requestPermissionsFromSettings(settingsPanelConfig: SettingsPanelConfig, vararg permissions: String): Flow<Boolean> =
        showSettingsDialog(settingsPanelConfig, permissions)

    /**
     * An empty permissions list counts as all granted.
     */
    override fun arePermissionsGranted(vararg permissions: String): Boolean =
        permissions.all { b_2.a(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun startPermissionsRequestFlow(
        activity: FragmentActivity,
        rationalePanelConfig: RationalePanelConfig?,
        settingsPanelConfig: SettingsPanelConfig?,
        vararg permissions: String,
    ): Flow<Boolean> = callbackFlow {
        // Order matters: already granted skips any prompt; never-asked permissions go straight to
        // the system request; rationale cases use the panel when configured; otherwise only the
        // settings panel remains, else false.
        val permissionsAreGranted = if (permissions.all { permission -> this@PermissionManager.arePermissionsGranted(permission) }) {
            true
        } else if (permissions.any { permission -> return@any permission !in this@PermissionManager.getAskedPermissions() }) {
            val requestedPermissions = callbackFlow(MoreInfoFirstCallback(activity, permissions, this@PermissionManager)).first()
            // Granted only if every returned entry is true; an empty result also yields true.
            requestedPermissions.values.all { it }
        } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            if (rationalePanelConfig != null) {
                this@PermissionManager.showRationaleDialog(rationalePanelConfig, activity, permissions).first()
            } else {
                val requestedPermissions = callbackFlow(MoreInfoFirstCallback(activity, permissions, this@PermissionManager)).first()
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

        // Exactly one value is sent; awaitClose keeps the flow open until the collector cancels,
        // which first() does.
        trySend(permissionsAreGranted)
        awaitClose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Only a ComponentActivity owner gets a launcher, else it stays null; androidx requires
        // registration before the activity is started.
        permissionLauncher = (owner as? ComponentActivity)?.registerForActivityResult(PermissionsRequestContract()) { permissions ->
            channel.trySend(permissions)
        }
    }

    override fun updateGrantedPermissions(appManifestPermissions: List<String>) {
        // Replaces the whole set with the manifest permissions that are granted right now.
        PermissionChecker.grantedPermissions.value =
            appManifestPermissions.filter { b_2.a(context, it) == PackageManager.PERMISSION_GRANTED }.toSet()
    }
}
