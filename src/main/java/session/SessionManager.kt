package session

import app.resolve.ValueResolver
import storage.Storage

/**
 * The user's session across starts: resuming counts the start and keeps the time the session
 * was last resumed. A stand-in until the program's SessionManager2 resolves at start: the start's
 * resume runs that one's first step, the [values] (the recipes load their configurations).
 */
class SessionManager(private val storage: Storage, private val values: ValueResolver) {
    @Volatile
    var isResumed: Boolean = false
        private set

    /** [fromStart]: resumed by the app's start (not by a return to the foreground). */
    suspend fun resume(fromStart: Boolean) {
        if (fromStart) {
            val starts = (storage.getString(KEY_STARTS)?.toIntOrNull() ?: 0) + 1
            storage.putString(KEY_STARTS, starts.toString())
            values.resolve()
        }
        storage.putString(KEY_RESUMED_AT, System.currentTimeMillis().toString())
        isResumed = true
    }

    companion object {
        const val KEY_STARTS = "session.starts"
        const val KEY_RESUMED_AT = "session.resumedAt"
    }
}
