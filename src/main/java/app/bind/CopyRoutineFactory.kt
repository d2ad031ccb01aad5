package app.bind

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.account.registration.copyroutine.CopyRoutine
import app.account.registration.DefaultRegistrationPreparer
import auth.AuthService

/**
 * Each call builds a new DefaultRegistrationPreparer from the auth service, the routine, then the storage.
 */
internal object CopyRoutineFactory : (AuthService, CopyRoutine, UrlPlaceholderResolver) -> DefaultRegistrationPreparer {

  override operator fun invoke(
      authService: AuthService,
      routine: CopyRoutine,
      localStorage: UrlPlaceholderResolver,
  ): DefaultRegistrationPreparer {
    return DefaultRegistrationPreparer(authService, localStorage, routine)
  }
}
