package analytics

import tracking.Metrics

/**
 * Tracked when the main activity is opened from a push notification carrying "notification_id";
 * a key present with a null value gives an empty id.
 */
data class NotificationOpenedEvent(
    val notificationId: String,
) : Metrics
