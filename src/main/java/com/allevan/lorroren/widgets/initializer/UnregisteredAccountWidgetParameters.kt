/*
 * Holds the serializable parameters of a widget made of a description text and one button, whose
 * tap carries a route link and analytics data.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Data class for the widget Unregistered Account
 */
@Serializable
data class UnregisteredAccountWidgetParameters(
    val description: String,
    val button: Button,
) : ComponentSerializable<UnregisteredAccountWidgetParameters> {

    /**
     * Returns the generated serializer, so callers that only know the ComponentSerializable
     * interface can serialize this concrete type.
     */
    override fun serializer(): KSerializer<UnregisteredAccountWidgetParameters> = UnregisteredAccountWidgetParameters.serializer()

    @Serializable
    data class Button(
        val title: String,
        val onTap: OnTap,
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
}
