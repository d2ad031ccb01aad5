package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.text.TextStyle

/**
 * The set of text styles that make up the SDK's typography scale.
 */
data class TMSDKTypography(
    val displayXLarge: TextStyle,
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val displayXSmall: TextStyle,
    val headingMedium: TextStyle,
    val headingSmall: TextStyle,

    // Titles
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,

    // Labels
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,

    // Body text
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,

    // Captions
    val captionMedium: TextStyle,
    val captionSmall: TextStyle
)
