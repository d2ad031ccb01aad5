package app.bind

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition

/**
 * Builds a new PelvaliaRegisteredCondition over the given UrlPlaceholderResolver on each call.
 */
internal object RegisteredConditionFactory : (UrlPlaceholderResolver) -> PelvaliaRegisteredCondition {

  override operator fun invoke(localStorage: UrlPlaceholderResolver): PelvaliaRegisteredCondition {
    return PelvaliaRegisteredCondition(localStorage)
  }
}
