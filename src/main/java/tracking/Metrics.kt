package tracking

/**
 * Anything handed to app.metrics.MetricsTracker.track; the trackers dispatch only the kinds they
 * know (app.analytics.EventSink) and drop the rest.
 */
interface Metrics

/** The same contract under the name app.analytics.EventSink extends. */
typealias TrackingComponent = Metrics
