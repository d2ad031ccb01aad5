package app.bind

import app.storage3.LocalStorage
import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition

/**
 * Builds a new PelvaliaRegisteredCondition over the given LocalStorage on each call.
 */
internal object RegisteredConditionFactory : (LocalStorage) -> PelvaliaRegisteredCondition {

  override operator fun invoke(localStorage: LocalStorage): PelvaliaRegisteredCondition {
    return PelvaliaRegisteredCondition(localStorage)
  }
}
