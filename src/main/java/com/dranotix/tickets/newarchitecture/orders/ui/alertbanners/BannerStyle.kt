/*
 * Maps each of four banner severities to the background, text colors, icon, icon tint and button
 * colors a banner draws with. A caller picks one of the four data objects and asks it for each
 * value while composing. Within each style, the title, description, subtitle and icon tint all
 * share the one "on" color paired with that style's background. This keeps every piece of text and
 * the icon drawn in the color meant for that background.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Because the interface is sealed, a `when` over a BannerStyle can list Info, Warning, Success and
 * Error and be exhaustive without an else branch.
 */
internal sealed interface BannerStyle {

    /**
     * The getters marked ReadOnlyComposable only read theme or resource values during composition
     * and emit no UI.
     */
    @Composable
    @ReadOnlyComposable
    fun getBackgroundColor(): Color

    @Composable
    @ReadOnlyComposable
    fun getTitleColor(): Color

    @Composable
    @ReadOnlyComposable
    fun getDescriptionColor(): Color

    @Composable
    @ReadOnlyComposable
    fun getSubtitleColor(): Color

    @Composable
    @ReadOnlyComposable
    fun getIcon(): Painter

    @Composable
    @ReadOnlyComposable
    fun getIconTint(): Color

    /**
     * This is the only getter not marked ReadOnlyComposable, because it builds a ButtonColors
     * through ButtonDefaults rather than reading one stored value.
     */
    @Composable
    fun getButtonColors(): ButtonColors

    /**
     * Draws on the info background with a filled info icon. Its button uses the plain surface
     * colors so it stands out against the colored strip.
     */
    data object Info : BannerStyle {
        @Composable
        override fun getBackgroundColor(): Color = TicketsSDKTheme.colors.info

        @Composable
        override fun getTitleColor(): Color = TicketsSDKTheme.colors.onInfo

        @Composable
        override fun getDescriptionColor(): Color = TicketsSDKTheme.colors.onInfo

        @Composable
        override fun getSubtitleColor(): Color = TicketsSDKTheme.colors.onInfo

        /**
         * painterResource loads the drawable each time the getter runs in composition, so callers
         * get a Painter for the current resources.
         */
        @Composable
        override fun getIcon(): Painter = painterResource(R.drawable.info_filled)

        @Composable
        override fun getIconTint(): Color = TicketsSDKTheme.colors.onInfo

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface
        )
    }

    /**
     * Warning is the only style whose button uses the inverse surface pair instead of surface and
     * onSurface, giving it stronger contrast on the warning background.
     */
    data object Warning : BannerStyle {
        @Composable
        override fun getBackgroundColor(): Color = TicketsSDKTheme.colors.warning

        @Composable
        override fun getTitleColor(): Color = TicketsSDKTheme.colors.onWarning

        @Composable
        override fun getDescriptionColor(): Color = TicketsSDKTheme.colors.onWarning

        @Composable
        override fun getSubtitleColor(): Color = TicketsSDKTheme.colors.onWarning

        @Composable
        override fun getIcon(): Painter = painterResource(R.drawable.ic_attention)

        @Composable
        override fun getIconTint(): Color = TicketsSDKTheme.colors.onWarning

        /**
         * This uses inverseSurface with inverseOnSurface as its matching content color, so any
         * change to one should be checked against the other.
         */
        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.inverseSurface,
            contentColor = TicketsSDKTheme.colors.inverseOnSurface
        )
    }

    /**
     * Success follows the same pattern as Info, swapping in the success colors and a filled
     * success icon.
     */
    data object Success : BannerStyle {
        @Composable
        override fun getBackgroundColor(): Color = TicketsSDKTheme.colors.success

        @Composable
        override fun getTitleColor(): Color = TicketsSDKTheme.colors.onSuccess

        @Composable
        override fun getDescriptionColor(): Color = TicketsSDKTheme.colors.onSuccess

        @Composable
        override fun getSubtitleColor(): Color = TicketsSDKTheme.colors.onSuccess

        @Composable
        override fun getIcon(): Painter = painterResource(R.drawable.success_filled)

        @Composable
        override fun getIconTint(): Color = TicketsSDKTheme.colors.onSuccess

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface
        )
    }

    /**
     * Error also matches Info's layout, using the error colors and a filled error icon, with
     * surface-colored buttons.
     */
    data object Error : BannerStyle {
        @Composable
        override fun getBackgroundColor(): Color = TicketsSDKTheme.colors.error

        @Composable
        override fun getTitleColor(): Color = TicketsSDKTheme.colors.onError

        @Composable
        override fun getDescriptionColor(): Color = TicketsSDKTheme.colors.onError

        @Composable
        override fun getSubtitleColor(): Color = TicketsSDKTheme.colors.onError

        @Composable
        override fun getIcon(): Painter = painterResource(R.drawable.error_filled)

        @Composable
        override fun getIconTint(): Color = TicketsSDKTheme.colors.onError

        @Composable
        override fun getButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface
        )
    }
}
