/*
 * Builds the three entry gate typographies from the theme's displayXLarge style with Black weight.
 * Short keeps the theme font size with a 58sp line height and 3 lines. Medium uses 52sp on 50sp
 * with 5 lines, and long uses 36sp on 35sp with 10 lines. Their maxLines values are the step-up
 * thresholds in AdaptiveEntryGateText. JvmName names the generated file class
 * EntryGateLineCategoryKt for Java callers.
 */
@file:JvmName("EntryGateLineCategoryKt")

package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.TMSDKTheme

/**
 * Typography definitions for short, medium, and long text.
 */
@Composable
fun shortTypography(): EntryGateTypography {
    // Only the line height is overridden here, so the font size follows whatever the theme's
    // displayXLarge defines.
    return EntryGateTypography(
        textStyle = TMSDKTheme.typography.displayXLarge.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
            lineHeight = 58.sp
        ),
        maxLines = 3,
        category = EntryGateLineCategory.SHORT
    )
}

@Composable
fun mediumTypography(): EntryGateTypography {
    return EntryGateTypography(
        textStyle = TMSDKTheme.typography.displayXLarge.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
            fontSize = 52.sp,
            lineHeight = 50.sp
        ),
        maxLines = 5,
        category = EntryGateLineCategory.MEDIUM
    )
}

@Composable
fun longTypography(): EntryGateTypography {
    return EntryGateTypography(
        textStyle = TMSDKTheme.typography.displayXLarge.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
            fontSize = 36.sp,
            lineHeight = 35.sp
        ),
        maxLines = 10,
        category = EntryGateLineCategory.LONG
    )
}
