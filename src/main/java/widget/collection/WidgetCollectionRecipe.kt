/*
 * Sets up loading of the widget collection configuration. The serializer, ComponentSerializable's
 * decodeFromString for reading and writeToPath for writing are all handed to the base recipe. The
 * recipe can also be reset, which clears the configuration it holds.
 */
package widget.collection

import app.factory.WidgetCollectionSerializer
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import app.serialization.ComponentSerializable
import app.serialization.decodeFromString
import com.allevan.leapmobile.core.data.writeToPath
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable

open class WidgetCollectionRecipe(
    widgetCollectionSerializer: WidgetCollectionSerializer
) : ConfigLoadingRecipe<WidgetCollectionConfiguration, WidgetCollectionSerializer>(widgetCollectionSerializer, ComponentSerializable.Companion::decodeFromString, WidgetCollectionConfiguration::writeToPath), Resettable {

    override val key: ContentRecipeKey = ContentRecipeKey("LorroRen.WidgetCollection", 1)

    override val recipeName: String = RECIPE_NAME

    override fun reset() {
        // Setting null empties the held configuration rather than restoring a default value.
        configurationHolder.configuration.value = null
    }

    companion object {
        private const val RECIPE_NAME = "lorroRen/widgetCollection"
    }
}
