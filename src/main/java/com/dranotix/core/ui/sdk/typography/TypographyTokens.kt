/*
 * Defines the fixed Compose text styles of a typography scale, all in the sourceSans3 family. Each
 * style sets a font size, weight and line height. The display, heading and title styles also
 * tighten tracking by negating one of three private em constants. Its seventeen style names mirror
 * the parameters of TMSDKTypography.
 */
package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.fonts.sourceSans3
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * A single shared instance whose styles are built once; as a data object, its toString prints only
 * the object name, not the styles.
 */
internal data object TypographyTokens {
    // Letter spacing magnitudes in em; applied negated to tighten the text.
    private const val LETTER_SPACING_NORMAL = 0.005
    private const val LETTER_SPACING_TIGHT = 0.012
    private const val LETTER_SPACING_VERY_TIGHT = 0.03

    /**
     * Tracking here is -0.03 em, so at 60 sp each character is pulled in by 1.8 sp; a line height
     * equal to the font size adds no extra leading.
     */
    val displayXLarge: TextStyle = TextStyle(
        fontSize = 60.sp,
        fontWeight = FontWeight.Black,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_VERY_TIGHT).em,
        lineHeight = 60.0.sp
    )

    val displayLarge: TextStyle = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_VERY_TIGHT).em,
        lineHeight = 44.0.sp
    )

    val displayMedium: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_VERY_TIGHT).em,
        lineHeight = 32.0.sp
    )

    /**
     * Display styles step down from very tight to tight tracking here: -0.012 em at 26 sp is about
     * -0.31 sp.
     */
    val displaySmall: TextStyle = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 26.0.sp
    )

    /**
     * Uses the normal constant: -0.005 em at 22 sp is -0.11 sp.
     */
    val displayXSmall: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_NORMAL).em,
        lineHeight = 22.0.sp
    )

    /**
     * Matches titleLarge in size, tracking and line height, and differs only by Normal weight.
     */
    val headingMedium: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 18.0.sp
    )

    /**
     * Identical in every property to titleMedium.
     */
    val headingSmall: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 16.0.sp
    )

    val titleLarge: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 18.0.sp
    )

    val titleMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 16.0.sp
    )

    val titleSmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        letterSpacing = (-LETTER_SPACING_TIGHT).em,
        lineHeight = 14.0.sp
    )

    /**
     * Label styles set no letterSpacing, so any spacing comes from a style this is merged with or
     * from the text default.
     */
    val labelLarge: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 16.0.sp
    )

    val labelMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSans3,
        lineHeight = 14.0.sp
    )

    val labelSmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 12.0.sp
    )

    /**
     * Body and caption styles pass lineHeight as an Int .sp greater than the font
     * size, while the styles above use a Double .sp equal to the font size; keep the two
     * forms apart when editing.
     */
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 24.sp
    )

    /**
     * A 20 sp line height over 14 sp text gives a ratio of about 1.43, against 1.5 for bodyMedium.
     */
    val bodySmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 20.sp
    )

    val captionMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 18.sp
    )

    /**
     * Shares the 18 sp line height of captionMedium, so both caption sizes take up equal line
     * height.
     */
    val captionSmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSans3,
        lineHeight = 18.sp
    )
}
