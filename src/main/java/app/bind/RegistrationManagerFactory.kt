package app.bind

import app.storage3.LocalStorage
import com.allevan.leapmobile.lorroren.rootview.RootLayoutManager
import com.allevan.leapmobile.pelvalia.account.registration.manager.PelvaliaRegistrationManager
import com.allevan.leapmobile.pelvalia.account.registration.manager.logout.JwtExpirationChecker

/**
 * Builds a new JwtExpirationChecker on each call. The registration manager, storage and root
 * layout manager are forwarded in the same order.
 */
internal object RegistrationManagerFactory :
    (PelvaliaRegistrationManager, LocalStorage, RootLayoutManager) -> JwtExpirationChecker {

  override operator fun invoke(
      registrationManager: PelvaliaRegistrationManager,
      localStorage: LocalStorage,
      rootLayoutManager: RootLayoutManager,
  ): JwtExpirationChecker {
    return JwtExpirationChecker(registrationManager, localStorage, rootLayoutManager)
  }
}
