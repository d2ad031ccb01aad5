/*
 * Function object that builds a FileEventRecipe from a context, a data processor and a recipe base
 * used as configuration holder, one per call.
 */
package event

import android.content.Context
import event.recipe.EventRecipeBase
import event.recipe.FileEventRecipe

object EventServiceFactory : (Context, EventDataProcessor, EventRecipeBase) -> FileEventRecipe {
  override fun invoke(
    context: Context,
    dataProcessor: EventDataProcessor,
    configurationHolder: EventRecipeBase,
  ): FileEventRecipe = FileEventRecipe(
    context = context,
    dataProcessor = dataProcessor,
    configurationHolder = configurationHolder,
  )
}
