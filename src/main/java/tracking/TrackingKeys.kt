/*
 * Holds lazily created screen-view event and parameter keys as JVM fields of TrackingKeys, plus an
 * accessor for the screen-name key.
 */
@file:JvmName("TrackingKeys")

package tracking

import app.analytics.EventName
import app.analytics.EventParameter

@JvmField
val eventTypeKey = lazy { EventName("screen_view") }

@JvmField
val screenNameKey = lazy { EventParameter("screen_name") }

@JvmField
val screenIdKey = lazy { EventParameter("screen_class") }

fun EventParameter.Companion.screenNameParameter(): EventParameter {
    return screenNameKey.value as EventParameter
}
