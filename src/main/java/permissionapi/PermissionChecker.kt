package permissionapi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import permission.RationalePanelConfig
import permission.SettingsPanelConfig

/**
 * Runtime permission checks. Observes the main activity's lifecycle (the implementation registers
 * its permission launcher in onCreate); the activity refreshes [grantedPermissions] on each resume.
 */
interface PermissionChecker : DefaultLifecycleObserver {
    fun getAskedPermissions(): Set<String>

    /** An empty permissions list counts as all granted. */
    fun arePermissionsGranted(vararg permissions: String): Boolean

    /**
     * Asks for [permissions] (prompt, rationale panel or settings panel as needed); the flow
     * emits whether all of them are granted.
     */
    fun startPermissionsRequestFlow(
        activity: FragmentActivity,
        rationalePanelConfig: RationalePanelConfig?,
        settingsPanelConfig: SettingsPanelConfig?,
        vararg permissions: String,
    ): Flow<Boolean>

    /** Replaces [grantedPermissions] with the manifest permissions granted right now. */
    fun updateGrantedPermissions(appManifestPermissions: List<String>)

    companion object {
        /** Process-wide: the manifest permissions granted at the last resume of the main activity. */
        val grantedPermissions = MutableStateFlow<Set<String>>(emptySet())
    }
}
