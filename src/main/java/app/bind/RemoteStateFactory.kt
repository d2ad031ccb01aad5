/*
 * Builds a new RegistrationStateDispatcher on each call from a URL placeholder resolver and a
 * remote state sink, forwarded in the order received.
 */
package app.bind

import app.storage3.UrlPlaceholderResolver
import remotestate.RemoteStateSink
import app.account.registration.RegistrationStateDispatcher

internal object RemoteStateFactory :
    (UrlPlaceholderResolver, RemoteStateSink) -> RegistrationStateDispatcher {

  override operator fun invoke(
      localStorage: UrlPlaceholderResolver,
      remoteStateDispatcher: RemoteStateSink,
  ): RegistrationStateDispatcher {
    return RegistrationStateDispatcher(localStorage, remoteStateDispatcher)
  }
}
