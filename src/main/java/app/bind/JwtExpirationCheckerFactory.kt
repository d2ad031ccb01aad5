/*
 * Builds a new LogoutOnStartObserver from the given LogoutDependencies on each call and keeps no
 * state.
 */
package app.bind

import app.logout.LogoutDependencies
import app.logout.LogoutOnStartObserver

internal object JwtExpirationCheckerFactory : (LogoutDependencies) -> LogoutOnStartObserver {

  override operator fun invoke(checker: LogoutDependencies): LogoutOnStartObserver {
    return LogoutOnStartObserver(checker)
  }
}
