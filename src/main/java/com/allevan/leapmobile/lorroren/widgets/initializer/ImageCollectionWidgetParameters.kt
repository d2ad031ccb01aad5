/*
 * Describes a serializable image collection widget made of an optional title, a randomize flag and
 * a list of items. Each item names an image, an optional label and accessibility name, and a tap
 * action with a route link and analytics. Each item also exposes a weight and an optional
 * condition set through Weighted and ConditionsAware.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import fendatia.Weighted
import conditional.ConditionsAware

@Serializable
data class ImageCollectionWidgetParameters(
    val title: String? = null,
    val items: List<Item>,
    val randomize: Boolean
) : ComponentSerializable<ImageCollectionWidgetParameters> {
    /**
     * Takes randomize first but only reorders the arguments into the primary constructor, so title
     * has no default here.
     */
    constructor(randomize: Boolean, title: String?, items: List<Item>) : this(title, items, randomize)

    /**
     * Hands the plugin-generated serializer to ComponentSerializable callers.
     */
    override fun serializer(): KSerializer<ImageCollectionWidgetParameters> = Companion.serializer()

    @Serializable
    data class Item(
        val imageName: String,
        val label: String? = null,
        val accessibilityName: String? = null,
        val onTap: OnTap,
        override val weight: Int,
        override val conditionSet: ConditionSet? = null
    ) : Weighted, ConditionsAware {

        // Requires a non-null label, fixes weight at 1 and leaves conditionSet null.
        constructor(
            imageName: String,
            label: String,
            accessibilityName: String? = null,
            onTap: OnTap
        ) : this(imageName, label, accessibilityName, onTap, 1)

        @Serializable
        data class OnTap(
            val routeLink: String,
            val analytics: ItemNameAnalytics
        )
    }
}
