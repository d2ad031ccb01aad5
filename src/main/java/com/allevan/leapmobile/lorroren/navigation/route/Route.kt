package com.allevan.leapmobile.lorroren.navigation.route

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Route values go through RouteSerializer; each subclass also has its own generated serializer.
 */
@Serializable(RouteSerializer::class)
sealed class Route {
    @Serializable
    data class External(
        val url: String,
        val analytics: ScreenNameAnalytics? = null,
    ) : Route() {
        @Required
        val mode: String = "external"
    }

    /**
     * Route that manages execution of commands from features
     */
    @Serializable
    data class Execute(
        val command: CommandInfo,
    ) : Route() {
        @Required
        val mode: String = "execute"
    }

    /**
     * Route which adds the [feature] onto stack
     * @property feature represents the [FeatureInfo] of the feature to be added onto stack.
     * @property addToBackStack is a flag for adding the feature to the back stack
     */
    @Serializable
    data class Push(
        val feature: FeatureInfo,
        val addToBackStack: Boolean = true,
    ) : Route() {
        @Required
        val mode: String = "push"
    }

    /**
     * Route which presents the [feature]
     * @property feature represents the [FeatureInfo] of the feature to be presented.
     */
    @Serializable
    data class Present(val feature: FeatureInfo) : Route() {
        @Required
        val mode: String = "present"
    }
}
