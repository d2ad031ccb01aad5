package app.util

/** The level of a log line written through [Logger2], from the least to the most severe. */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
