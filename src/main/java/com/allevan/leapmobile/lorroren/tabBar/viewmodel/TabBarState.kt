package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * State of the tab bar component.
 *
 * @property selectedIndex Index of the selected tab.
 * @property itemStates [List] of [TabItemState]s, one for each tab.
 * @property tabHistory Indexes of previously visited tabs.
 * @property refreshToken Token that changes when the state is to be refreshed.
 */
@Serializable
internal data class TabBarState(
    val selectedIndex: Int,
    val itemStates: List<TabItemState>,
    val tabHistory: List<Int> = emptyList(),
    val refreshToken: Int = 0
) : ComponentSerializable<TabBarState> {

    /**
     * Returns the plugin-generated companion serializer, so code holding only a
     * ComponentSerializable can encode and decode this state without naming its concrete type.
     */
    override fun serializer(): KSerializer<TabBarState> = TabBarState.serializer()
}
