package com.allevan.leapmobile.lorroren.color

/**
 * The colors a geo map pin falls back to when neither its feature nor the maps style sets them:
 * the pin's fill (the theme's foreground) and its glyph's tint (white). Written from its callers.
 */
class ColorScheme(val markerColors: MarkerColors, val glyphColors: GlyphColors) {
    class MarkerColors(val fill: Color)
    class GlyphColors(val tint: Color)

    companion object {
        fun fallback(): ColorScheme = ColorScheme(
            MarkerColors(ColorScope.defaultColors().foreground.normal),
            GlyphColors(Color(android.graphics.Color.WHITE, null)),
        )
    }
}
