/*
 * Suspending extension that lets the dispatcher run drainDispatches from a coroutine.
 */
package remotestate

import com.allevan.leapmobile.core.remotestate.ProjectRemoteStateDispatcher

internal suspend fun ProjectRemoteStateDispatcher.dispatchSuspendAction() {
    drainDispatches()
}
