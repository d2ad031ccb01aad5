package com.allevan.leapmobile.lorroren.topbar

import kotlinx.serialization.Serializable

/**
 * A button of a screen's top bar, as the screen's configuration names it: its icon and the route
 * link a tap opens.
 */
@Serializable
data class TopBarButton(
    val icon: String,
    val accessibilityLabel: String? = null,
    val onTap: OnTap,
) {
    @Serializable
    data class OnTap(
        val routeLink: String,
    )
}
