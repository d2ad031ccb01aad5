/*
 * A singleton function object that builds a new AttendeeSession on each call, so it can be passed
 * wherever a factory function is expected.
 */
package session

import app.storage.LocalStorage
import attendee.AttendeeService

internal object SessionFactory : ((LocalStorage, AttendeeService) -> AttendeeSession) {
    override operator fun invoke(
        localStorage: LocalStorage,
        attendeeService: AttendeeService,
    ): AttendeeSession = AttendeeSession(localStorage, attendeeService)
}
