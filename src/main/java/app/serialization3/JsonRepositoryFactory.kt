/*
 * Function object that wraps a Json instance in a new LocalizationManager on each call.
 */
package app.serialization3

import kotlinx.serialization.json.Json
import localization2.LocalizationManager

object JsonRepositoryFactory : (Json) -> LocalizationManager {
    override fun invoke(json: Json): LocalizationManager = LocalizationManager(json)
}
