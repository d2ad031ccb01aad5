package app.bind

import app.content.manager.ContentManager
import app.storage3.UrlPlaceholderResolver
import pelvalia.api.PelvaliaApi
import com.allevan.pelvalia.registration.copyroutine.ConcreteCopyRoutine

/**
 * Builds a new ConcreteCopyRoutine on each call, passing storage, content manager and API in that
 * order.
 */
internal object PelvaliaRepositoryFactory : (UrlPlaceholderResolver, ContentManager, PelvaliaApi) -> ConcreteCopyRoutine {

  override operator fun invoke(
      localStorage: UrlPlaceholderResolver,
      contentManager: ContentManager,
      pelvaliaApi: PelvaliaApi,
  ): ConcreteCopyRoutine {
    return ConcreteCopyRoutine(localStorage, contentManager, pelvaliaApi)
  }
}
