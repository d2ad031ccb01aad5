@file:JvmName("TrackingKeys")

package tracking

import app.analytics.EventParameter
import dispatch.EventNameSupplier
import dispatch.ScreenIdKeySupplier
import dispatch.ScreenNameKeySupplier

/**
 * Each key is built on first read, then reused.
 */
@JvmField
val eventTypeKey = lazy(EventNameSupplier(1))

@JvmField
val screenNameKey = lazy(ScreenNameKeySupplier(1))

@JvmField
val screenIdKey = lazy(ScreenIdKeySupplier(1))

fun EventParameter.Companion.screenNameParameter(): EventParameter {
    // Throws ClassCastException if the supplier yields another type.
    return screenNameKey.value as EventParameter
}
