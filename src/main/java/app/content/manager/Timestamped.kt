/*
 * Exposes the Instant at which something was applied.
 */
package app.content.manager

import java.time.Instant

interface Timestamped {
    val appliedAt: Instant
}
