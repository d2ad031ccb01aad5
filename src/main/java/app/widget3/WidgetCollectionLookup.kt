package app.widget3

import app.factory.WidgetCollectionSerializer
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance

/**
 * Returns the [Instance] for a widget collection key, or null if the current
 * configuration has none for it.
 */
class WidgetCollectionLookup(private val configStore: WidgetCollectionSerializer) {
    fun findInstance(widgetCollectionKey: String): Instance? {
        val configFlow1 = configStore.configFlow
        // Reads only the current value, so this is null until the flow holds a configuration or
        // when the key is absent.
        val value = configFlow1.value
        return value?.instances?.get(widgetCollectionKey)
    }
}
