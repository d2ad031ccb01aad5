package com.allevan.leapmobile.lorroren.tabBar

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Parameters of the tab bar feature, as its recipe gives them: the tab shown first, whether the
 * chosen tab's name is tracked, and one item per tab.
 */
@Serializable
data class TabBarData(
    val defaultTabIndex: Int = 0,
    val trackMetadata: Boolean? = null,
    val items: List<Item>,
) {
    /**
     * One tab: [key] is the localization key of its title, [display] what the tab opens.
     */
    @Serializable
    data class Item(
        val key: String,
        val iconName: String,
        val analytics: ItemNameAnalytics,
        val display: Display,
        val metadata: Metadata = Metadata(analytics.itemName),
    )

    /** Name recorded for the tab when the tab bar tracks metadata. */
    @Serializable
    data class Metadata(val name: String)

    /** How a tab shows its content: inside the tab bar, or by routing away from it. */
    @Serializable
    enum class NavigationMode {
        @SerialName("embedded") EMBEDDED,
        @SerialName("routing") ROUTING,
    }

    /**
     * What a tab opens; the recipe names the kind in "navigationMode" (see [NavigationMode]).
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    @JsonClassDiscriminator("navigationMode")
    sealed class Display {
        /** The feature is shown in the tab bar's container. */
        @Serializable
        @SerialName("embedded")
        data class Embedded(val feature: FeatureInfo) : Display()

        /** Tapping the tab follows [route]. */
        @Serializable
        @SerialName("routing")
        data class Routing(val route: Route) : Display()
    }
}
