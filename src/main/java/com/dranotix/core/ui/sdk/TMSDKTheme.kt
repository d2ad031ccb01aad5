package com.dranotix.core.ui.sdk

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.colors.darkMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.darkTMSDKColorScheme
import com.dranotix.core.ui.sdk.colors.lightMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.lightTMSDKColorScheme
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography
import com.dranotix.core.ui.sdk.typography.TypographyTokens

/*
 * The SDK's design system: colours, spacings and typography handed down the composition, and the
 * theme that provides them (client primary over the SDK's light or dark scheme, also given to
 * Material 3 for its own components). Written for this build from its callers (TicketsSDKTheme,
 * the colour samples, forceDark/forceLight/forceMode users).
 */

internal val LocalTMSDKColors = staticCompositionLocalOf { lightTMSDKColorScheme }

internal val LocalTMSDKSpacings = staticCompositionLocalOf { TMSDKSpacings() }

internal val LocalTMSDKTypography = staticCompositionLocalOf { defaultTMSDKTypography() }

internal fun defaultTMSDKTypography(): TMSDKTypography = TMSDKTypography(
    displayXLarge = TypographyTokens.displayXLarge,
    displayLarge = TypographyTokens.displayLarge,
    displayMedium = TypographyTokens.displayMedium,
    displaySmall = TypographyTokens.displaySmall,
    displayXSmall = TypographyTokens.displayXSmall,
    headingMedium = TypographyTokens.headingMedium,
    headingSmall = TypographyTokens.headingSmall,
    titleLarge = TypographyTokens.titleLarge,
    titleMedium = TypographyTokens.titleMedium,
    titleSmall = TypographyTokens.titleSmall,
    labelLarge = TypographyTokens.labelLarge,
    labelMedium = TypographyTokens.labelMedium,
    labelSmall = TypographyTokens.labelSmall,
    bodyMedium = TypographyTokens.bodyMedium,
    bodySmall = TypographyTokens.bodySmall,
    captionMedium = TypographyTokens.captionMedium,
    captionSmall = TypographyTokens.captionSmall
)

object TMSDKTheme {
    val colors: TMSDKColors
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKColors.current

    val spacings: TMSDKSpacings
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKSpacings.current

    val typography: TMSDKTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKTypography.current
}

@Composable
fun TMSDKTheme(
    clientColors: ClientColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = (if (darkTheme) darkTMSDKColorScheme else lightTMSDKColorScheme)
        .withClient(clientColors.primary, clientColors.onPrimary)
    val materialColors = (if (darkTheme) darkMaterialColorScheme else lightMaterialColorScheme)
        .copy(primary = clientColors.primary, onPrimary = clientColors.onPrimary)
    MaterialTheme(colorScheme = materialColors) {
        CompositionLocalProvider(
            LocalTMSDKColors provides colors,
            LocalTMSDKSpacings provides TMSDKSpacings(),
            LocalTMSDKTypography provides defaultTMSDKTypography(),
            content = content
        )
    }
}

private fun TMSDKColors.withClient(primary: androidx.compose.ui.graphics.Color, onPrimary: androidx.compose.ui.graphics.Color) =
    copy(primary = primary, onPrimary = onPrimary)

/** The dark scheme whatever the current theme, keeping the client's primary. */
fun TMSDKColors.forceDark(): TMSDKColors = darkTMSDKColorScheme.withClient(primary, onPrimary)

/** The light scheme whatever the current theme, keeping the client's primary. */
fun TMSDKColors.forceLight(): TMSDKColors = lightTMSDKColorScheme.withClient(primary, onPrimary)

/** The dark scheme when [forceDark] is true, else the light one. */
fun forceMode(colors: TMSDKColors, forceDark: Boolean): TMSDKColors =
    if (forceDark) colors.forceDark() else colors.forceLight()

/** The same as [forceMode] (colors, forceDark), called on the colours. */
@JvmName("forceModeOf")
fun TMSDKColors.forceMode(forceDark: Boolean): TMSDKColors = forceMode(this, forceDark)
