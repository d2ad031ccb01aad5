package sync

/**
 * How often and how precisely a listener wants location updates: [intervalMillis] between
 * updates, never faster than [minUpdateIntervalMillis].
 */
data class SyncRequest(
    val priority: Priority,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
) {
    enum class Priority { HIGH, MEDIUM, LOW, PASSIVE }
}
