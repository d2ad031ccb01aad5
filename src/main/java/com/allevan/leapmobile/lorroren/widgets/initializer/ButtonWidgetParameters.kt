package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The button widget: its caption (a localization key), an optional icon and colors, and the route
 * its tap opens. Text and onTap are required.
 */
@Serializable
data class ButtonWidgetParameters(
    val text: String,
    val image: String? = null,
    val colors: ButtonWidgetColors? = null,
    val onTap: OnTap,
) : ComponentSerializable<ButtonWidgetParameters> {

    override fun serializer(): KSerializer<ButtonWidgetParameters> = ButtonWidgetParameters.serializer()

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )
}
