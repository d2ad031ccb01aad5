/*
 * Creates one shared Provider named "firebase" on first access.
 */
package firebase

import app.analytics.EventParameter
import provider.Provider

internal object FirebaseProviderHolder {
    val eventContext = lazy {
        Provider("firebase")
    }
}
