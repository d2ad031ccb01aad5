/*
 * Fixed ARGB color constants; of these, the light and dark schemes use only Blue700.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Blue700 = Color(0xFF026CDF)
val Grey200 = Color(0xFFE8E8E8)
