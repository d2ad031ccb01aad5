package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The type tokens the TypographySamples preview lists, each set to the spec its label states
 * (size / line height / letter spacing), next to the stock Material styles. Written for this
 * build from that preview, its only caller.
 */
internal object MTTheme {
    val typography = MTTypography()
}

internal class MTTypography(private val material: Typography = Typography()) {
    val h0 = TextStyle(fontSize = 35.sp, lineHeight = 49.sp, letterSpacing = (-0.01).em, fontWeight = FontWeight.Bold)
    val h1 = TextStyle(fontSize = 45.sp, lineHeight = 58.5.sp, letterSpacing = 0.01.em, fontWeight = FontWeight.Bold)
    val h2 = TextStyle(fontSize = 32.sp, lineHeight = 44.8.sp, letterSpacing = (-0.005).em, fontWeight = FontWeight.Bold)
    val h3 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.SemiBold)
    val h4 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
    val body1 = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
    val button = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, letterSpacing = 0.01.em, fontWeight = FontWeight.SemiBold)
    val overline = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.03.em)
    val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.03.em)
    val input1 = TextStyle(fontSize = 16.sp, lineHeight = 18.sp, letterSpacing = 0.01.em)
    val subtitle2 = material.subtitle2
    val defaultH1 = material.h1
    val defaultH2 = material.h2
    val defaultH3 = material.h3
    val defaultH4 = material.h4
}
