package com.allevan.lorroren.tabBar

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Represents the [ComponentSerializable] for [TabBarLayout].
 */
@Serializable
public data class TabBarLayoutData(

    /**
     * Represents the index of the default [TabBarData.Item].
     */
    public val defaultTabIndex: Int,

    /**
     * Represents whether or not metadata will be tracked.
     */
    public val trackMetadata: Boolean?,

    /**
     * Represents a [List] of [TabBarData.Item] representing the application's navigation.
     */
    public val items: List<TabBarData.Item>,

    /**
     * Represents the [RedirectionHash] associated with the layout's current state.
     */
    public val redirectionHash: RedirectionHash,

    ) : ComponentSerializable<TabBarLayoutData> {

    /**
     * Returns the generated serializer for this class, letting ComponentSerializable users encode and decode
     * it without naming the concrete type.
     */
    override fun serializer(): KSerializer<TabBarLayoutData> = TabBarLayoutData.serializer()
}
