package com.allevan.leapmobile.lorroren.textstyle.subsystem

import android.graphics.Typeface

/**
 * A resolved text style: the size slot it was asked for, the configured styles that matched
 * (overrides first, then the caller's fallbacks; the theme default is not repeated here) and the
 * typeface picked from them.
 */
data class TextStyles(
    val sizes: TextStyleSizes,
    val styles: List<TextStyleConfiguration.TextStyle>,
    val typeface: Typeface,
) {
    /**
     * The size slots of the text style theme. [textSize] is in sp; [fallbackFont] is used when no
     * configured font of the slot was loaded.
     */
    enum class TextStyleSizes(
        val textSize: Float,
        val fallbackFont: Typeface,
        private val fromTheme: (TextStyleConfiguration.DefaultSet) -> TextStyleConfiguration.TextStyle,
    ) {
        largeTitle(34f, Typeface.DEFAULT_BOLD, { it.largeTitle }),
        titleXL(28f, Typeface.DEFAULT_BOLD, { it.title.extraLarge }),
        titleL(24f, Typeface.DEFAULT_BOLD, { it.title.large }),
        titleM(20f, Typeface.DEFAULT_BOLD, { it.title.medium }),
        titleS(18f, Typeface.DEFAULT_BOLD, { it.title.small }),
        titleXS(16f, Typeface.DEFAULT_BOLD, { it.title.extraSmall }),
        headlineXL(22f, Typeface.DEFAULT_BOLD, { it.headline.extraLarge }),
        headlineL(20f, Typeface.DEFAULT_BOLD, { it.headline.large }),
        headlineM(17f, Typeface.DEFAULT_BOLD, { it.headline.medium }),
        headlineS(15f, Typeface.DEFAULT_BOLD, { it.headline.small }),
        bodyXL(19f, Typeface.DEFAULT, { it.body.extraLarge }),
        bodyL(17f, Typeface.DEFAULT, { it.body.large }),
        bodyM(15f, Typeface.DEFAULT, { it.body.medium }),
        bodyS(13f, Typeface.DEFAULT, { it.body.small }),
        bodyXS(12f, Typeface.DEFAULT, { it.body.extraSmall }),
        captionL(12f, Typeface.DEFAULT, { it.caption.large }),
        captionS(11f, Typeface.DEFAULT, { it.caption.small }),
        footnoteM(13f, Typeface.DEFAULT, { it.footnote.medium }),
        footnoteS(11f, Typeface.DEFAULT, { it.footnote.small });

        /** The theme's default style for this slot. */
        fun getDefaultFromTheme(defaultSet: TextStyleConfiguration.DefaultSet): TextStyleConfiguration.TextStyle =
            fromTheme(defaultSet)
    }
}
