package event

import android.content.Context
import event.recipe.EventConfigurationHolder
import event.recipe.FileEventRecipe

/**
 * Each call builds a new FileEventRecipe, which, unlike EventRecipe, also receives the Context.
 */
object EventServiceFactory : (Context, EventDataProcessor, EventConfigurationHolder) -> FileEventRecipe {
  override fun invoke(
    context: Context,
    dataProcessor: EventDataProcessor,
    configurationHolder: EventConfigurationHolder,
  ): FileEventRecipe = FileEventRecipe(
    context = context,
    dataProcessor = dataProcessor,
    configurationHolder = configurationHolder,
  )
}
