package com.allevan.lorroren.navigation.route

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable(with = RouteSerializer::class)
sealed class Route {

    // mode is serialized but kept out of equals, hashCode and toString
    @Serializable
    data class Present(
        val feature: FeatureInfo
    ) : Route() {
        @Required
        val mode: String = "present"
    }

    @Serializable
    data class Push(
        val feature: FeatureInfo,
        val addToBackStack: Boolean = true
    ) : Route() {
        @Required
        val mode: String = "push"
    }

    @Serializable
    data class Execute(
        val command: CommandInfo
    ) : Route() {
        @Required
        val mode: String = "execute"
    }

    /**
     * The analytics argument may be left out, and it then defaults to null.
     */
    @Serializable
    data class External(
        val url: String,
        val analytics: ScreenNameAnalytics? = null
    ) : Route() {
        @Required
        val mode: String = "external"
    }
}
