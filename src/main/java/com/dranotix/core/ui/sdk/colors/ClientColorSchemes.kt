package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * The client's colours for the light and the dark theme. Written for this build from its callers
 * (TicketsSDKTheme): the client gives only a primary, used as it is in both themes; its onPrimary
 * follows from it (ClientColors.onPrimary).
 */
fun lightClientColorScheme(primary: Color = ColorTokens.neptune): ClientColors = ClientColors(primary = primary)

fun darkClientColorScheme(primary: Color = ColorTokens.neptune): ClientColors = ClientColors(primary = primary)
