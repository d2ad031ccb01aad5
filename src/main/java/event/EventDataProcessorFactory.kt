/*
 * Function object that builds an EventRecipe from a data processor, with the recipe base passed as
 * its configuration holder.
 */
package event

import event.recipe.EventRecipeBase
import event.recipe.EventRecipe

object EventDataProcessorFactory : (EventDataProcessor, EventRecipeBase) -> EventRecipe {
  override fun invoke(
    dataProcessor: EventDataProcessor,
    configurationHolder: EventRecipeBase,
  ): EventRecipe = EventRecipe(
    dataProcessor = dataProcessor,
    configurationHolder = configurationHolder,
  )
}
