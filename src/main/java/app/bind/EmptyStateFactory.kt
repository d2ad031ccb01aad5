package app.bind

import com.allevan.leapmobile.pelvalia.account.registration.plugins.EmptyRegistrationPlugin

/**
 * Takes no dependencies and returns a new EmptyRegistrationPlugin on each call.
 */
internal object EmptyStateFactory : () -> EmptyRegistrationPlugin {

  override operator fun invoke(): EmptyRegistrationPlugin {
    return EmptyRegistrationPlugin()
  }
}
