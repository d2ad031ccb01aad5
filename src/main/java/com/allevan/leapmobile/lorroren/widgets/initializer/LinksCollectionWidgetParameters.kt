/*
 * Describes a serializable links widget: an optional title, a randomize flag and a list of links,
 * each carrying an icon, a tap target string, a weight, analytics data and optional conditions
 * through the Weighted and ConditionsAware interfaces.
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
data class LinksCollectionWidgetParameters(
    val title: String? = null,
    val links: List<Link>,
    val randomize: Boolean
) : ComponentSerializable<LinksCollectionWidgetParameters> {

    /**
     * Hands back the serializer that the kotlinx plugin generates on the companion, as
     * ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<LinksCollectionWidgetParameters> = Companion.serializer()

    @Serializable
    data class Link(
        val icon: Icon,
        val text: String? = null,
        val accessibilityLabel: String? = null,
        val onTap: String,
        override val weight: Int,
        val analytics: ItemNameAnalytics,
        override val conditionSet: ConditionSet? = null
    ): Weighted, ConditionsAware {

        // When dark is absent it takes the light value, so one image string serves both themes.
        @Serializable
        data class Icon(
            val shouldColor: Boolean,
            val light: String,
            val dark: String = light
        )
    }
}
