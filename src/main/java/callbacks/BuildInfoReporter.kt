package callbacks

import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import remotestate.RemoteStateSink

/**
 * Reports, with a refreshed push token, the build the token was registered from (the platform's
 * SDK level and the app's version), as the app-scope remote-state entry "build".
 */
class BuildInfoReporter(private val buildInfoProvider: BuildInfoProvider) {

    fun attachTo(sink: RemoteStateSink) {
        val value = buildJsonObject {
            put("platform", JsonPrimitive("android"))
            put("sdkVersion", JsonPrimitive(buildInfoProvider.sdkVersion()))
            put("appVersion", JsonPrimitive(buildInfoProvider.libraryVersion()))
        }
        sink.store(RemoteStateEntry(KEY, value, RemoteStateEntry.Scope.APP), null)
    }

    companion object {
        const val KEY = "build"
    }
}
