/*
 * Function object that builds a JsonStateCollector from a Json instance and a LocalizationStore,
 * in that order.
 */
package app.serialization3

import kotlinx.serialization.json.Json
import localization2.LocalizationStore
import remotestate.android.JsonStateCollector

object JsonTranslationFactory : (Json, LocalizationStore) -> JsonStateCollector {
    override fun invoke(json: Json, store: LocalizationStore): JsonStateCollector = JsonStateCollector(json, store)
}
