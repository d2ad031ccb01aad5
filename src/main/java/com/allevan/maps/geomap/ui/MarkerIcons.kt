package com.allevan.maps.geomap.ui

/** The sizes in pixels of a "nativePin" pin and of its glyph (selected pins are drawn at twice these). */
object MarkerIcons {
    const val pinSize = 40
    const val glyphSize = 20
}
