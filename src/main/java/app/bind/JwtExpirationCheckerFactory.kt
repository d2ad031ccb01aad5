package app.bind

import com.allevan.leapmobile.pelvalia.account.registration.manager.logout.JwtExpirationChecker
import app.logout.LogoutOnStartObserver

/**
 * Wraps the given checker in a new LogoutOnStartObserver on each call.
 */
internal object JwtExpirationCheckerFactory : (JwtExpirationChecker) -> LogoutOnStartObserver {

  override operator fun invoke(checker: JwtExpirationChecker): LogoutOnStartObserver {
    return LogoutOnStartObserver(checker)
  }
}
