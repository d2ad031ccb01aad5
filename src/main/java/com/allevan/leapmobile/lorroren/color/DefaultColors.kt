package com.allevan.leapmobile.lorroren.color

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The theme's default colors: what every scope falls back to when the theme's override has no
 * color for its path.
 */
@Serializable
data class DefaultColors(
    val content: Content,
    val topBar: TopBar,
    val statusBar: StatusBar,
    val text: Text,
    val foreground: Shade,
    val background: Shade,
    val border: Shade,
    val feedback: Feedback? = null,
    /** The account card's sweep; a theme without one sweeps from the foreground to the highlight. */
    val gradient: Gradient = Gradient(foreground.normal, text.highlight),
) {
    @Serializable
    data class Gradient(val start: Color, val end: Color)

    @Serializable
    data class Content(val background: Color)

    @Serializable
    data class TopBar(val background: Color, val item: Color)

    @Serializable
    data class Text(val normal: Color, val highlight: Color)

    @Serializable
    data class Shade(val normal: Color)

    @Serializable
    data class Feedback(val ripple: Color)

    /** Status bar appearance in light and in dark mode. */
    @Serializable
    data class StatusBar(val light: Style, val dark: Style) {
        @Serializable
        enum class Style {
            @SerialName("light") LIGHT,
            @SerialName("dark") DARK,
        }
    }
}
