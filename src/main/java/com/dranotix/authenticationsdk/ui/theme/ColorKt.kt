/*
 * Fixed, fully opaque colour constants for the SDK theme; Teal400 is the secondary colour in both
 * palettes.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFB793DE)
val Purple500 = Color(0xFF6E16BC)
val Purple700 = Color(0xFF5701AF)
val Teal400 = Color(0xFF27C8E2)
val Purple400 = Color(0xFF8442C7)
