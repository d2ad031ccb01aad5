package session

import app.device.DeviceInfo
import app.network.BaseSession
import app.storage.LocalStorage
import attendee.AttendeeService

/**
 * A [BaseSession] for the attendee API that also holds a `mobile` cookie.
 *
 * @property attendeeService An instance of [AttendeeService] for the attendee API.
 * @property cookie The `mobile` cookie, built from the [LocalStorage].
 */
internal class AttendeeSession(
    localStorage: LocalStorage,
    val attendeeService: AttendeeService,
) : BaseSession() {
    /**
     * Built once at construction, so later device changes are not picked up; Secure means the
     * cookie is only sent over HTTPS.
     */
    val cookie = "mobile=${DeviceInfo.from(localStorage.context).current().name()}; path=/; Secure;"
}
