package app.bind

import app.account.registration.NoOpRegistrationHandler

/**
 * Takes no dependencies and returns a new NoOpRegistrationHandler on each call.
 */
internal object EmptyStateFactory : () -> NoOpRegistrationHandler {

  override operator fun invoke(): NoOpRegistrationHandler {
    return NoOpRegistrationHandler()
  }
}
