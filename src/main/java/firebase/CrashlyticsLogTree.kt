package firebase

import app.logging.LogTree
import app.util.MoreInfoFirstCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsLogTree : LogTree() {
    override fun log(priority: MoreInfoFirstCallback, message: String, tag: String?, t: Throwable?) {
        // A null tag adds no prefix; otherwise the line reads "tag: message".
        val prefix = tag?.let { "$it: " } ?: ""
        val fullMessage = prefix + message

        FirebaseCrashlytics.getInstance().log(fullMessage)
        if (t != null) {
            // The throwable is recorded after its message has been logged.
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
