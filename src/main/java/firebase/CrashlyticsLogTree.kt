package firebase

import app.logging.LogTree
import app.util.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsLogTree : LogTree() {
    override fun log(priority: LogLevel, message: String, tag: String?, t: Throwable?) {
        // A null tag adds no prefix; otherwise the line reads "tag: message".
        val prefix = tag?.let { "$it: " } ?: ""
        val fullMessage = prefix + message

        // Without a FirebaseApp (this build has no google-services values) there is no Crashlytics:
        // the line reaches only the other sinks.
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            return
        }
        crashlytics.log(fullMessage)
        if (t != null) {
            // The throwable is recorded after its message has been logged.
            crashlytics.recordException(t)
        }
    }
}
