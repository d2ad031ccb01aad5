package analytics

import app.analytics.EventParameter

/** The parameter that names an ad in the ad widgets' events; callers write EventParameter.adId. */
val EventParameter.Companion.adId: EventParameter
    get() = EventParameter("ad_id")
