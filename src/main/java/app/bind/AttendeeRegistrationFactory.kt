package app.bind

import com.allevan.leapmobile.core.localstorage.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.manager.PelvaliaRegistrationManager
import attendee.AttendeeService

/**
 * Builds a MobileTransferSecondCallback from storage, the attendee service and the registration
 * manager, in that order.
 */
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
