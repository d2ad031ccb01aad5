/*
 * Function object that builds a ContextFileStateCollector, passing the Context, Json instance and
 * LocalizationStore straight through in the same order.
 */
package app.serialization3

import android.content.Context
import kotlinx.serialization.json.Json
import localization2.LocalizationStore
import remotestate.android.ContextFileStateCollector

object ContextJsonTranslationFactory : (Context, Json, LocalizationStore) -> ContextFileStateCollector {
    override fun invoke(context: Context, json: Json, store: LocalizationStore): ContextFileStateCollector =
        ContextFileStateCollector(context, json, store)
}
