package com.dranotix.core.ui.sdk.typography

import r3.o0_2

/**
 * The set of text styles that make up the SDK's typography scale.
 */
data class TMSDKTypography(
    val displayXLarge: o0_2,
    val displayLarge: o0_2,
    val displayMedium: o0_2,
    val displaySmall: o0_2,
    val displayXSmall: o0_2,
    val headingMedium: o0_2,
    val headingSmall: o0_2,

    // Titles
    val titleLarge: o0_2,
    val titleMedium: o0_2,
    val titleSmall: o0_2,

    // Labels
    val labelLarge: o0_2,
    val labelMedium: o0_2,
    val labelSmall: o0_2,

    // Body text
    val bodyMedium: o0_2,
    val bodySmall: o0_2,

    // Captions
    val captionMedium: o0_2,
    val captionSmall: o0_2
)
