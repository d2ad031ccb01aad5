package app.bind

import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.copyroutine.CopyRoutine
import app.account.registration.DefaultRegistrationPreparer

/**
 * Each call builds a new DefaultRegistrationPreparer from the routine first, then the storage.
 */
internal object CopyRoutineFactory : (CopyRoutine, LocalStorage) -> DefaultRegistrationPreparer {

  override operator fun invoke(
      routine: CopyRoutine,
      localStorage: LocalStorage,
  ): DefaultRegistrationPreparer {
    return DefaultRegistrationPreparer(routine, localStorage)
  }
}
