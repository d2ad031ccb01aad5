/*
 * Exposes the TimezoneSettings constructor as a one-argument function object that takes a
 * TimezoneProvider.
 */
package app.factory

import tv.TimezoneSettings
import app.timezone.TimezoneProvider

object TimezoneFactory : (TimezoneProvider) -> TimezoneSettings {
    override fun invoke(timezoneProvider: TimezoneProvider): TimezoneSettings {
        return TimezoneSettings(timezoneProvider)
    }
}
