package remotestateinit

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.JsonPrimitive
import remotestate.RemoteStateSink
import storage.Storage
import java.util.UUID

/**
 * Sets up the remote state at start: the app's install id is made once and reported to the
 * remote state (app scope) until the report has been handed over once.
 */
class RemoteStateInitializer(private val storage: Storage) {
    fun initialize(sink: RemoteStateSink) {
        val installId = storage.getString(KEY_INSTALL_ID)
            ?: UUID.randomUUID().toString().also { storage.putString(KEY_INSTALL_ID, it) }
        if (storage.getString(KEY_REPORTED) == installId) return
        sink.store(RemoteStateEntry(KEY_INSTALL_ID, JsonPrimitive(installId), RemoteStateEntry.Scope.APP), null)
        storage.putString(KEY_REPORTED, installId)
    }

    companion object {
        const val KEY_INSTALL_ID = "installId"
        const val KEY_REPORTED = "remoteState.installIdReported"
    }
}
