/*
 * Describes a widget's icon, title, tap action and counter as a kotlinx.serialization data class,
 * and serializer() hands back the plugin-generated serializer through ComponentSerializable.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.counter.Counter.Key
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
    override fun serializer(): KSerializer<BrameMexWidgetParameters> {
        return Companion.serializer()
    }

    /**
     * params stays an untyped JsonElement, so its shape is not checked when this class is decoded;
     * any meaning it has depends on key.
     */
    @Serializable
    data class Counter(
        val key: Key,
        val params: JsonElement,
    )

    /**
     * Holds the route link for a tap together with its analytics value.
     */
    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
}
