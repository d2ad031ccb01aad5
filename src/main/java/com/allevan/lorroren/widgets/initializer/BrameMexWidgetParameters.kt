/*
 * Holds the serializable settings of a widget: an icon, a title, a tap action made of a route link
 * and analytics, and a counter picked by key. The nested types are serialized inside the parent.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
data class BrameMexWidgetParameters(
    val icon: String,
    val title: String,
    val onTap: OnTap,
    val counter: Counter,
) : ComponentSerializable<BrameMexWidgetParameters> {
    /**
     * Hands ComponentSerializable the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<BrameMexWidgetParameters> = Companion.serializer()

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    /**
     * params stays a raw JsonElement, so any JSON shape decodes here, and reading it is left to
     * code that knows the key.
     */
    @Serializable
    data class Counter(
        val key: com.allevan.lorroren.counter.Counter.Key,
        val params: JsonElement,
    )
}
