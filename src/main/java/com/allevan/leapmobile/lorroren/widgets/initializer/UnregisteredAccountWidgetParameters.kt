/*
 * Holds the serializable data for a widget: a description and one button whose tap carries a route
 * link and analytics data.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class UnregisteredAccountWidgetParameters(
    val description: String,
    val button: Button,
) : ComponentSerializable<UnregisteredAccountWidgetParameters> {
    @Serializable
    public data class Button(
        val title: String,
        val onTap: OnTap,
    )

    @Serializable
    public data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    override fun serializer(): KSerializer<UnregisteredAccountWidgetParameters> {
        return UnregisteredAccountWidgetParameters.serializer()
    }
}
