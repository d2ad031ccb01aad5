/*
 * Holds one tab's display text, icon, selection flag, click action and analytics name, and returns
 * its generated kotlinx serializer through the ComponentSerializable contract.
 */
package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class TabItemState(
    val text: String,
    val iconName: String,
    val isSelected: Boolean,
    val onClickAction: TabBarAction.TabSelected,
    val analytics: ItemNameAnalytics,
) : ComponentSerializable<TabItemState> {
    override fun serializer(): KSerializer<TabItemState> = TabItemState.serializer()
}
