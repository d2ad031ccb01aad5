package app.geomap

import tracking.Metrics

/** The event of a tap on a geo map pin whose feature carries analytics: its id, title and the screen's name. */
data class StateHolder(
    val featureId: String,
    val featureTitle: String,
    val screenName: String,
) : Metrics
