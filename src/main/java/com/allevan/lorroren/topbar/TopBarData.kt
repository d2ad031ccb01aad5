/*
 * Serializable top bar model with an optional title and optional right and left button lists, each
 * defaulting to null so it may be absent.
 */
package com.allevan.lorroren.topbar

import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class TopBarData(
    val title: String? = null,
    val rightButtons: List<TopBarButton>? = null,
    val leftButtons: List<TopBarButton>? = null
) : ComponentSerializable<TopBarData> {
    override fun serializer() = TopBarData.serializer()
}
