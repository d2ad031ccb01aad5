package event

import event.recipe.EventConfigurationHolder
import event.recipe.EventRecipe

/**
 * Each call builds a new EventRecipe from the given processor and holder.
 */
object EventDataProcessorFactory : (EventDataProcessor, EventConfigurationHolder) -> EventRecipe {
  override fun invoke(
    dataProcessor: EventDataProcessor,
    configurationHolder: EventConfigurationHolder,
  ): EventRecipe = EventRecipe(
    dataProcessor = dataProcessor,
    configurationHolder = configurationHolder,
  )
}
