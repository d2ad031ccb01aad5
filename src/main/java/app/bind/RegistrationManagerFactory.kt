package app.bind

import app.storage3.UrlPlaceholderResolver
import session.AccountSession
import app.logout.LogoutDependencies

/**
 * Builds a new LogoutDependencies on each call. The session, storage and account service
 * are forwarded in the same order.
 */
internal object RegistrationManagerFactory :
    (AccountSession, UrlPlaceholderResolver, AccountSession) -> LogoutDependencies {

  override operator fun invoke(
      registrationManager: AccountSession,
      localStorage: UrlPlaceholderResolver,
      rootLayoutManager: AccountSession,
  ): LogoutDependencies {
    return LogoutDependencies(registrationManager, localStorage, rootLayoutManager)
  }
}
