package com.allevan.leapmobile.lorroren.color

/**
 * The root color scopes of the screens; each one's name is the first level of the paths its
 * children resolve under the theme's override.
 */
object ColorPalettes {
    val screen: BackgroundColorScope = root("screen")
    val widgetCollection: BackgroundColorScope = root("widgetCollection")
    val widgetColors: BackgroundColorScope = root("widget")
    val fullScreenMedia: BackgroundColorScope = root("fullScreenMedia")
    val onboardingMainCard: BackgroundColorScope = root("onboardingMainCard")
    val tabBar: BackgroundColorScope = root("tabBar")

    private fun root(name: String): BackgroundColorScope = object : BackgroundColorScope(null) {
        override fun scopeName(): String = name
    }
}
