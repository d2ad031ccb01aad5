package app.elvetix.analytics

import app.analytics.EventName

/** The event a check-in the server accepted is tracked under (its module id as item id). */
val EventName.Companion.elvetixCheckInSuccess: EventName get() = EventName("elvetix_check_in_success")

/** The event a check-in that failed is tracked under (its module id as item id). */
val EventName.Companion.elvetixCheckInFailure: EventName get() = EventName("elvetix_check_in_failure")
