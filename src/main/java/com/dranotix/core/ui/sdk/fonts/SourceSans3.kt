package com.dranotix.core.ui.sdk.fonts

import androidx.compose.ui.text.font.FontFamily

/**
 * The SDK's text family (Source Sans 3). Written for this build: the font files are not in the
 * tree, so the family is the platform's sans-serif until they are added under res/font.
 */
val sourceSans3: FontFamily = FontFamily.SansSerif
