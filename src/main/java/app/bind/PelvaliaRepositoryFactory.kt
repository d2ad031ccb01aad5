package app.bind

import app.content.manager.ContentManager
import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.PelvaliaAPI
import com.allevan.leapmobile.pelvalia.account.registration.copyroutine.PelvaliaCopyRoutine

/**
 * Builds a new PelvaliaCopyRoutine on each call, passing storage, content manager and API in that
 * order.
 */
internal object PelvaliaRepositoryFactory : (LocalStorage, ContentManager, PelvaliaAPI) -> PelvaliaCopyRoutine {

  override operator fun invoke(
      localStorage: LocalStorage,
      contentManager: ContentManager,
      pelvaliaApi: PelvaliaAPI,
  ): PelvaliaCopyRoutine {
    return PelvaliaCopyRoutine(localStorage, contentManager, pelvaliaApi)
  }
}
