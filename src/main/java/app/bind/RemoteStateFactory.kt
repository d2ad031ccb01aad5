package app.bind

import app.storage3.LocalStorage
import remotestate.RemoteStateDispatcher
import app.account.registration.RegistrationStateDispatcher

/**
 * The parameter order, storage then dispatcher, matches what ProviderBinding kind 0 resolves and
 * passes.
 */
internal object RemoteStateFactory :
    (LocalStorage, RemoteStateDispatcher) -> RegistrationStateDispatcher {

  override operator fun invoke(
      localStorage: LocalStorage,
      remoteStateDispatcher: RemoteStateDispatcher,
  ): RegistrationStateDispatcher {
    return RegistrationStateDispatcher(localStorage, remoteStateDispatcher)
  }
}
