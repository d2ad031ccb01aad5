/*
 * Logs the user out when the app comes to the foreground while an account identifier is stored but
 * no access token is.
 */
package app.logout

import accountstorage.badgesCacheStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LogoutOnStartObserver(
    private val dependencies: LogoutDependencies,
) : DefaultLifecycleObserver {
    /**
     * Registering in init ties the observer to the process lifecycle as soon as it is constructed,
     * so onStart runs each time the whole app moves to the foreground.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        owner.lifecycleScope.launch {
            val badgesCacheStore = dependencies.storage.projectStore.badgesCacheStore()
            val hasAccountIdentifier = badgesCacheStore.accountIdentifier().get() != null

            // Only a stored identifier with a missing token triggers logout, and the session is
            // reset before logout is called.
            if (hasAccountIdentifier && badgesCacheStore.accessToken().get() == null) {
                dependencies.accountSession.reset()
                dependencies.accountService.logout()
            }
        }
    }
}
