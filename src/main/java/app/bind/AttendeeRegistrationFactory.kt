/*
 * Builds a new MobileTransferSecondCallback on each call, passing the local storage, attendee
 * service and registration manager straight through in the order received; the object holds no
 * state.
 */
package app.bind

import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.manager.PelvaliaRegistrationManager
import attendee.AttendeeService

internal object AttendeeRegistrationFactory :
    (LocalStorage, AttendeeService, PelvaliaRegistrationManager) -> MobileTransferSecondCallback {

  override operator fun invoke(
      localStorage: LocalStorage,
      attendeeService: AttendeeService,
      registrationManager: PelvaliaRegistrationManager,
  ): MobileTransferSecondCallback {
    return MobileTransferSecondCallback(localStorage, attendeeService, registrationManager)
  }
}
