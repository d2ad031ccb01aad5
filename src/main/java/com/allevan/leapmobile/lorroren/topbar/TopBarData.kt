package com.allevan.leapmobile.lorroren.topbar

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * The configuration of the topbar
 *
 * @property title the title of the topbar
 * @property rightButtons the buttons on the right side of the topbar
 * @property leftButtons the buttons on the left side of the topbar
 */
@Serializable
public data class TopBarData(
    val title: String? = null,
    val rightButtons: List<TopBarButton>? = null,
    val leftButtons: List<TopBarButton>? = null
) : ComponentSerializable<TopBarData> {

    /**
     * Returns the serializer that kotlinx.serialization generates for this class; input missing
     * any of the three properties decodes it as null.
     */
    override fun serializer(): KSerializer<TopBarData> = TopBarData.serializer()
}
