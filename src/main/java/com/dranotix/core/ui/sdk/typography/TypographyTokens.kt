package com.dranotix.core.ui.sdk.typography

import com.lansano.otpublishers.headless.Internal.Helper.u_2
import com.dranotix.core.ui.sdk.fonts.sourceSans3
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Property names mirror TMSDKTypography one to one, and every entry uses sourceSans3, so a family
 * change touches all of them.
 */
internal data object TypographyTokens {
    // Letter spacing magnitudes in em; applied negated to tighten the text.
    private const val LETTER_SPACING_NORMAL = 0.005
    /**
     * Larger values tighten more, so TIGHT sits between NORMAL and VERY_TIGHT despite its name;
     * displayXLarge gets -0.03, displayXSmall -0.005.
     */
    private const val LETTER_SPACING_TIGHT = 0.012
    private const val LETTER_SPACING_VERY_TIGHT = 0.03

    val displayXLarge: TextStyle = TextStyle(
        fontSize = u_2.s(60),
        fontWeight = FontWeight.g,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_VERY_TIGHT),
        lineHeight = u_2.r(60.0)
    )

    val displayLarge: TextStyle = TextStyle(
        fontSize = u_2.s(44),
        fontWeight = FontWeight.f,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_VERY_TIGHT),
        lineHeight = u_2.r(44.0)
    )

    val displayMedium: TextStyle = TextStyle(
        fontSize = u_2.s(32),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_VERY_TIGHT),
        lineHeight = u_2.r(32.0)
    )

    val displaySmall: TextStyle = TextStyle(
        fontSize = u_2.s(26),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(26.0)
    )

    val displayXSmall: TextStyle = TextStyle(
        fontSize = u_2.s(22),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_NORMAL),
        lineHeight = u_2.r(22.0)
    )

    /**
     * This matches titleLarge in size, spacing and line height and differs only in weight.
     */
    val headingMedium: TextStyle = TextStyle(
        fontSize = u_2.s(18),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(18.0)
    )

    val headingSmall: TextStyle = TextStyle(
        fontSize = u_2.s(16),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(16.0)
    )

    val titleLarge: TextStyle = TextStyle(
        fontSize = u_2.s(18),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(18.0)
    )

    val titleMedium: TextStyle = TextStyle(
        fontSize = u_2.s(16),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(16.0)
    )

    val titleSmall: TextStyle = TextStyle(
        fontSize = u_2.s(14),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        letterSpacing = -u_2.o(LETTER_SPACING_TIGHT),
        lineHeight = u_2.r(14.0)
    )

    /**
     * Label, body and caption styles leave letterSpacing unset rather than using the constants.
     */
    val labelLarge: TextStyle = TextStyle(
        fontSize = u_2.s(16),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.r(16.0)
    )

    val labelMedium: TextStyle = TextStyle(
        fontSize = u_2.s(14),
        fontWeight = FontWeight.e,
        fontFamily = sourceSans3,
        lineHeight = u_2.r(14.0)
    )

    val labelSmall: TextStyle = TextStyle(
        fontSize = u_2.s(12),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.r(12.0)
    )

    /**
     * Body and caption styles pass lineHeight through u_2.s with an Int greater than the font
     * size, while the styles above use u_2.r with a Double equal to the font size; keep the two
     * forms apart when editing.
     */
    val bodyMedium: TextStyle = TextStyle(
        fontSize = u_2.s(16),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.s(24)
    )

    val bodySmall: TextStyle = TextStyle(
        fontSize = u_2.s(14),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.s(20)
    )

    val captionMedium: TextStyle = TextStyle(
        fontSize = u_2.s(14),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.s(18)
    )

    val captionSmall: TextStyle = TextStyle(
        fontSize = u_2.s(12),
        fontWeight = FontWeight.b,
        fontFamily = sourceSans3,
        lineHeight = u_2.s(18)
    )
}
