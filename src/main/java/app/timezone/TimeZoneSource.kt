/*
 * Interface with one method that returns the ZoneId to use.
 */
package app.timezone

import java.time.ZoneId

interface TimeZoneSource {
    fun getZoneId(): ZoneId
}
