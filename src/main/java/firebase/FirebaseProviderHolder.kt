package firebase

import app.analytics.EventParameter
import provider.ConcurrentContext

internal object FirebaseProviderHolder {
    /**
     * Created once, on first access, and then shared by all providers.
     */
    val eventContext = lazy {
        ConcurrentContext<FirebaseProvider, EventParameter.Companion>(EventParameter.Companion)
    }
}
