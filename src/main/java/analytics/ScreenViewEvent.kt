package analytics

/**
 * The screen a [tracking.ScreenTrackingEvent] reports: its analytics name (from the screen's
 * recipe) and the id naming the kind of screen ("webview", "search", ...).
 */
data class ScreenViewEvent(
    val name: String,
    val id: String,
)
