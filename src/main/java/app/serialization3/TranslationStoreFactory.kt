/*
 * Function object that builds a ContextLocalizer from a Context and a LocalizationStore, the pair
 * ServiceResolver supplies for kind 0.
 */
package app.serialization3

import android.content.Context
import localization.ContextLocalizer
import localization2.LocalizationStore

object TranslationStoreFactory : (Context, LocalizationStore) -> ContextLocalizer {
    override fun invoke(context: Context, store: LocalizationStore): ContextLocalizer = ContextLocalizer(context, store)
}
