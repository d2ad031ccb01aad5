package remotestate

import com.allevan.leapmobile.core.remotestate.ProjectRemoteStateDispatcher
import kotlinx.coroutines.channels.consumeEach

// Runs every queued dispatch in order; the channel is cancelled once consumption ends.
internal suspend fun ProjectRemoteStateDispatcher.dispatchLoop() {
    dispatchChannel.consumeEach { request -> request() }
}
