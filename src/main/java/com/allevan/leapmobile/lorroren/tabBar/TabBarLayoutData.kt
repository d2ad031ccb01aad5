/*
 * Serializable layout data passed to TabBarFragment. serializer() returns the generated companion
 * serializer, so ComponentSerializable users can encode and decode it.
 */
package com.allevan.leapmobile.lorroren.tabBar

import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class TabBarLayoutData(
    val defaultTabIndex: Int,
    val trackMetadata: Boolean?,
    val items: List<TabBarData.Item>,
    val redirectionHash: RedirectionHash
) : ComponentSerializable<TabBarLayoutData> {

    override fun serializer(): KSerializer<TabBarLayoutData> = Companion.serializer()
}
