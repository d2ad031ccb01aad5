package permissionapi

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runtime permission checks. Observes the main activity's lifecycle (the implementation registers
 * its permission launcher in onCreate); the activity refreshes [grantedPermissions] on each resume.
 */
interface PermissionChecker : DefaultLifecycleObserver {
    fun getAskedPermissions(): Set<String>

    /** An empty permissions list counts as all granted. */
    fun arePermissionsGranted(vararg permissions: String): Boolean

    /** Replaces [grantedPermissions] with the manifest permissions granted right now. */
    fun updateGrantedPermissions(appManifestPermissions: List<String>)

    companion object {
        /** Process-wide: the manifest permissions granted at the last resume of the main activity. */
        val grantedPermissions = MutableStateFlow<Set<String>>(emptySet())
    }
}
