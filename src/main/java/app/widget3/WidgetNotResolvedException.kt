package app.widget3

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance

/**
 * Thrown when no widget can be resolved for a [Instance.WidgetKey].
 */
class WidgetNotResolvedException(widgetKey:Instance.WidgetKey) : Throwable() {
    /**
     * Embeds the key's string form in the message.
     */
    override val message="Widget couldn't be resolved for key ${widgetKey} "
}
