package permissions2

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.allevan.leapmobile.lorroren.permissions.ui.PermissionsHeadlessFragment

/**
 * Requests the given [permissions] using the given [activity] instance.
 *
 * Returns immediately when all permissions are already granted.
 *
 * @param activity The activity hosting the headless permissions fragment.
 * @param permissions An array of permissions to request.
 *
 * @return A map of permission strings to their granted status.
 */
suspend fun requestPermissions(activity: FragmentActivity, vararg permissions: String): Map<String, Boolean> {

    // The loop stops at the first permission not yet granted. The fragment then gets the whole
    // array, so permissions already granted are asked for again too.
    for (permission in permissions) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            continue

        // some permissions were not granted, launch a headless fragment that
        // will attempt to request them and return when it's finished
        val args = Bundle().apply { putStringArray("headless_request_permission_key", permissions) }
        val fragment = PermissionsHeadlessFragment().apply { arguments = args }

        activity.supportFragmentManager.commit {
            add(0, fragment, null)
        }

        // Suspends until the fragment delivers its results; the fragment removes itself once it
        // has them.
        val rs = fragment.permissionResults.await()
        return rs // return permissions results
    }

    // all permissions were granted, return true for all
    val rs = mutableMapOf<String, Boolean>()
    // With no permissions given, the loop never runs and an empty map is returned.
    for (permission in permissions) { rs[permission] = true }

    return rs
}
